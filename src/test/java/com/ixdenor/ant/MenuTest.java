/*
 * Checks the options menu, the ad label and the keys. choose runs a menu item by its title, as a
 * tap would. browsed takes the next activity the app started and expects a view intent. Each test
 * then reads what the app did through Robolectric's shadows of the activity and the process.
 */
package com.ixdenor.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends AntCase {
	void choose(String title) {
		// Every item whose title matches is invoked. A title that is not in the menu does nothing,
		// so the test fails only at its later checks.
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(title))
				((MenuItemImpl) menu.getItem(i)).invoke();
	}

	String browsed() {
		// Each call takes the next started intent off the shadow's list, so calls must follow the
		// order in which the app started them. If none is left, intent is null and getAction
		// throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void rateOtherAppsAndTheAdLabelOpenTheBrowser() {
		choose("Rate AnT");
		assertEquals("https://market.android.com/details?id=com.ixdenor.ant", browsed());
		choose("View Other Apps");
		assertEquals("http://apps.developer.example", browsed());
		tap(activity.findViewById(R.id.lblAd));
		assertEquals("http://apps.developer.example", browsed());
	}

	@Test
	public void aboutShowsTheVersionAndAddresses() {
		List<CharSequence> lines = new ArrayList<>();
		// Queued before choose because the about box is modal; the lines are read while it is
		// showing.
		answer(AlertDialog.BUTTON_POSITIVE, dialog -> {
			// The about box's view holds one panel, whose children are the text lines, read in
			// order.
			ViewGroup panel = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
			for (int i = 0; i < panel.getChildCount(); i++)
				lines.add(((TextView) panel.getChildAt(i)).getText());
		});
		choose("About");
		assertEquals(List.of("AnT :: Android Turntable", "Version: 1.0", "contact@developer.example", "http://apps.developer.example"), lines);
	}

	@Test
	public void exitEndsTheApp() {
		choose("Exit");
		assertTrue(activity.isFinishing());
		// Under Robolectric, killProcess only records the pid, which ExitApplication passes from
		// Process.myPid.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backEndsTheApp() {
		// true means the app consumed the key.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void otherKeysArePassedOn() {
		// false leaves the key to the system, and the activity stays open.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(activity.isFinishing());
	}
}
