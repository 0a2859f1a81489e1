/*
 * Shows a screen for missing permissions with two actions: one opens the system details page for
 * this app, the other closes the screen through the hosting activity, which must implement
 * NoPermissionsListener.
 */
package net.dalnora.app.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseFragment;

public class SelfieNoPermissionsFragment extends BaseFragment 
{
	public interface NoPermissionsListener {

		void close();
	};

	private NoPermissionsListener listener;
	private Context context;

	public SelfieNoPermissionsFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflateAndBind(inflater, R.layout.fragment_selfie_no_permissions, container);

		context = getActivity();
		listener = (NoPermissionsListener) getActivity();
		
		return view;
	}

	@OnClick(R.id.cvSettings) public void onSettingsClicked()
	{
		// The package URI built from this app's package name tells the settings action which app's
		// details page to open.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
		        Uri.fromParts("package", context.getPackageName(), null));
		// The flag starts the settings page as a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
	}

	@OnClick(R.id.cvSettingsClose) public void onCloseClicked()
	{
		listener.close();
	}

	@Override
	public String getScreenName() 
	{
		return "SelfieNoPermissions";
	}

}
