package gr.cyvarix.activities.trips;

import android.content.Intent;

import gr.cyvarix.activities.user.UserLoginRegisterActivity;

public abstract class UserLoginAwareTripDetailsActivity extends BaseTripDetailsActivity  {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any request that returns ResultCodes.USER_LOGIN takes
        // this path, not just the login modal started with RequestCodes.USER_LOGIN.
        if (resultCode == ResultCodes.USER_LOGIN) {
            toggleLoginView(false);
        }
    }

    protected void showLoginModal() {
        final Intent intent = new Intent(getCurrentActivity(), UserLoginRegisterActivity.class);
        intent.putExtra("fetchBookings", true);
        startModalActivityForResult(intent, RequestCodes.USER_LOGIN);
    }

    private void toggleLoginView(boolean hasLoggedIn) {
        getPresenter().toggleLoginView(hasLoggedIn);
    }
}
