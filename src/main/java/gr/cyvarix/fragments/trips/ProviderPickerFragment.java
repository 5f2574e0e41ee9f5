/*
 * Shows a bottom sheet that lists the providers carried in a serialized ProviderPickerModel and
 * reports each tapped provider to a Listener. newInstance stores the model in the arguments,
 * onCreateView reads it back, and onViewCreated binds the views, fills the list and sets an info
 * line. This order matters because setupRecycler needs both mData and the bound views. The
 * Listener is the parent fragment when there is one, otherwise the host context.
 */
package gr.cyvarix.fragments.trips;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.ProviderAdapter;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.ProviderViewModel;

import java.text.MessageFormat;

public class ProviderPickerFragment extends BottomSheetDialogFragment {

	private static final String ARG_DATA = "arg_data";

	@BindView(R.id.rvProviders)
	RecyclerView rvProviders;

	@BindView(R.id.providerInfo)
	TextView providerInfo;

	private ProviderPickerModel mData;
	private Listener mListener;

	/**
	 * The model travels in the arguments rather than a field, so the framework can restore it when
	 * it recreates the fragment.
	 */
	public static ProviderPickerFragment newInstance(ProviderPickerModel data) {
		ProviderPickerFragment fragment = new ProviderPickerFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_DATA, data);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mData = (ProviderPickerModel) getArguments().getSerializable(ARG_DATA);
		return inflater.inflate(R.layout.fragment_provider_picker, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		setupRecycler();

		// The string resource is formatted with MessageFormat, using one fixed literal as argument
		// {0}.
		String text = MessageFormat.format(getResources().getString(R.string.providerInfo), "cyvarix");
		providerInfo.setText(text);
	}

	private void setupRecycler() {
		rvProviders.setLayoutManager(new LinearLayoutManager(getContext()));
		ProviderAdapter adapter = new ProviderAdapter(mData.getProviders());
		rvProviders.setAdapter(adapter);

		// Every click the adapter emits is forwarded to whatever listener onAttach resolved.
		adapter.getClicks()
				.doOnNext(provider -> mListener.onProviderClicked(provider))
				.subscribe();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment, or a host when there is no parent, that does not implement Listener
		// makes this cast throw ClassCastException at attach time.
		Fragment parent = getParentFragment();
		if (parent != null) {
			mListener = (Listener) parent;
		} else {
			mListener = (Listener) context;
		}
	}

	@Override
	public void onDetach() {
		mListener = null;
		super.onDetach();
	}

	public interface Listener {
		void onProviderClicked(ProviderViewModel model);
	}
}
