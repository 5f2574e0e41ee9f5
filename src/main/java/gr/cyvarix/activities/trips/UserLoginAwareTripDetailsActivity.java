package gr.cyvarix.activities.trips;

import android.content.Intent;

import gr.cyvarix.activities.user.UserLoginRegisterActivity;

public abstract class UserLoginAwareTripDetailsActivity extends BaseTripDetailsActivity  {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any request that returns 6 takes this path, not just
        // the login modal started with request code 6.
        if (resultCode == 6) {
            toggleLoginView(false);
        }
    }

    protected void showLoginModal() {
        final Intent intent = new Intent(getCurrentActivity(), UserLoginRegisterActivity.class);
        intent.putExtra("fetchBookings", true);
        startModalActivityForResult(intent, 6);
    }

    private void toggleLoginView(boolean hasLoggedIn) {
        getPresenter().toggleLoginView(hasLoggedIn);
    }
}
