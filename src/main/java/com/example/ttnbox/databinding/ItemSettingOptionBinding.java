/*
 * Gives typed access to a settings row: a LinearLayout root holding an icon, a title and a
 * subtitle. The inflate overloads build the tree and call bind. bind looks up the icon, the
 * subtitle and the title in that order, then builds the binding. The first absent child ends the
 * search with a NullPointerException carrying its resource name.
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

public final class ItemSettingOptionBinding {
  private final LinearLayout rootView;

  public final ImageView settingIcon;

  public final TextView settingSubtitle;

  public final TextView settingTitle;

  private ItemSettingOptionBinding(LinearLayout rootView, ImageView settingIcon,
      TextView settingSubtitle, TextView settingTitle) {
    this.rootView = rootView;
    this.settingIcon = settingIcon;
    this.settingSubtitle = settingSubtitle;
    this.settingTitle = settingTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSettingOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; the parent passed here only decides the layout
    // parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_setting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingOptionBinding bind(View rootView) {
    int id;
    // The lookups follow the order of the fields, not the order of the views on screen. For
    // example, with both the subtitle and the title missing, the error names settingSubtitle.
    missingId: {
      id = R.id.settingIcon;
      ImageView settingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.settingSubtitle;
      TextView settingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingSubtitle == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The subtitle and title are both TextViews, so the positional order of these arguments is
      // the only thing keeping each field on its own view.
      return new ItemSettingOptionBinding((LinearLayout) rootView, settingIcon, settingSubtitle,
          settingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
