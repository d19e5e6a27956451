/*
 * Shows the galleries as a plain list and, on a tap, starts the activity found at the same
 * position in the activity class array. The row order of the list therefore has to match that
 * array. The action bar, the options menu and the About dialog go through the shared helpers. The
 * adapter is recycled when the screen is destroyed.
 */
package com.mivorio.dev302701.app291517;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: lists the galleries and opens the one that is tapped.
 */
public class DashboardActivity extends SherlockActivity implements AdapterView.OnItemClickListener
{
	private HighlightedListAdapter dashboardAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ListView dashboardList = new ListView(this);
		dashboardAdapter = new HighlightedListAdapter(this);
		dashboardList.setAdapter(dashboardAdapter);
		dashboardList.setOnItemClickListener(this);
		setContentView(dashboardList);
		
		ActivityHelper.configureActionBar(getSupportActionBar(), true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position indexes R.array.activity_classes directly, so a position past the end
		// of that array throws ArrayIndexOutOfBoundsException.
		startActivity(ActivityNavigationListener.createIntent(this, position));
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Id 0 is the About dialog; any other id falls through to the platform default.
		return (id == 0) ? DialogFactory.createAboutDialog(this) : super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		// The helper gets the item first, and the superclass sees it only when the helper returns
		// false.
		return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy()
	{
		// dashboardAdapter is assigned only in onCreate, and it is recycled before the superclass
		// teardown runs.
		dashboardAdapter.recycle();
		super.onDestroy();
	}
}
