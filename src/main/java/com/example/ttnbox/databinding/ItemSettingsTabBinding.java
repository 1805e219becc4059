/*
 * Gives typed access to one settings tab: a LinearLayout root holding an icon, an indicator view
 * and a label. inflate builds the tree and hands it to bind, which finds the three children in
 * order. bind either returns the binding or throws NullPointerException naming the first ID it
 * could not resolve.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSettingsTabBinding {
  private final LinearLayout rootView;

  public final ImageView tabIcon;

  /**
   * Declared as a plain View, so bind does no cast for it and any view with this ID is accepted.
   */
  public final View tabIndicator;

  public final TextView tabLabel;

  private ItemSettingsTabBinding(LinearLayout rootView, ImageView tabIcon,
      View tabIndicator, TextView tabLabel) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabIndicator = tabIndicator;
    this.tabLabel = tabLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the explicit addView attaches the view. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_settings_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsTabBinding bind(View rootView) {
    int id;
    // Each early break keeps id equal to the failing ID. For example, a missing tabLabel after a
    // found icon and indicator gives a message naming tabLabel.
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabLabel;
      TextView tabLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      return new ItemSettingsTabBinding((LinearLayout) rootView, tabIcon, tabIndicator, tabLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
