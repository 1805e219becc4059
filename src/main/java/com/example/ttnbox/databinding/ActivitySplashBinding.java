/*
 * Wraps the splash screen layout so its twenty-one named views are reachable as typed, final
 * fields rather than through repeated findViewById calls. Both inflate overloads end in bind. bind
 * looks each view up under the root in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. Nothing here changes
 * after construction; the fields are only read.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after every view below has been found, so none of its public fields is
 * null.
 */
public final class ActivitySplashBinding {
  /**
   * The root is kept private and reached through getRoot, while the child views are public final
   * fields read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final Button btnOpenWifiSettings;

  @NonNull
  public final Button btnRetryInternetCheck;

  @NonNull
  public final TextView contactSupportTextView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ScrollView failureLayout;

  @NonNull
  public final LinearLayout glassContainer;

  @NonNull
  public final ImageView largeLogoImage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView macAddressTextView;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final ImageView retryLoadingIcon;

  @NonNull
  public final LinearLayout retryLoadingLayout;

  @NonNull
  public final TextView retryLoadingText;

  @NonNull
  public final ProgressBar retryProgressBar;

  @NonNull
  public final TextView taglineText;

  @NonNull
  public final LinearLayout topLeftLogo;

  @NonNull
  public final TextView welcomeTagline;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so bind is the only way to create a binding; it just stores the references that bind
   * has already checked for null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameText,
      @NonNull Button btnOpenWifiSettings, @NonNull Button btnRetryInternetCheck,
      @NonNull TextView contactSupportTextView, @NonNull ImageView errorIcon,
      @NonNull TextView errorTitle, @NonNull ScrollView failureLayout,
      @NonNull LinearLayout glassContainer, @NonNull ImageView largeLogoImage,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView logoImage,
      @NonNull TextView macAddressTextView, @NonNull LinearLayout mainContentContainer,
      @NonNull ImageView retryLoadingIcon, @NonNull LinearLayout retryLoadingLayout,
      @NonNull TextView retryLoadingText, @NonNull ProgressBar retryProgressBar,
      @NonNull TextView taglineText, @NonNull LinearLayout topLeftLogo,
      @NonNull TextView welcomeTagline, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.btnOpenWifiSettings = btnOpenWifiSettings;
    this.btnRetryInternetCheck = btnRetryInternetCheck;
    this.contactSupportTextView = contactSupportTextView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.failureLayout = failureLayout;
    this.glassContainer = glassContainer;
    this.largeLogoImage = largeLogoImage;
    this.loadingProgressBar = loadingProgressBar;
    this.logoImage = logoImage;
    this.macAddressTextView = macAddressTextView;
    this.mainContentContainer = mainContentContainer;
    this.retryLoadingIcon = retryLoadingIcon;
    this.retryLoadingLayout = retryLoadingLayout;
    this.retryLoadingText = retryLoadingText;
    this.retryProgressBar = retryProgressBar;
    this.taglineText = taglineText;
    this.topLeftLogo = topLeftLogo;
    this.welcomeTagline = welcomeTagline;
    this.welcomeText = welcomeText;
  }

  /**
   * Returns the very view that was passed to bind, cast to ConstraintLayout, which is the view to
   * attach to the screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params even when attachToParent is false; passing true with a
   * null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in declaration order and the first null stops the search. For example, if
   * only macAddressTextView is absent, the eleven lookups before it succeed, id is left at
   * R.id.macAddressTextView, the nine after it never run, and the exception names that id.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id set to
    // the lookup that failed.
    missingId: {
      id = R.id.appNameText;
      // The cast assumes the view under this id is a TextView; a view of another type with this id
      // throws ClassCastException here instead of the missing-view error.
      TextView appNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.btnOpenWifiSettings;
      Button btnOpenWifiSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWifiSettings == null) {
        break missingId;
      }

      id = R.id.btnRetryInternetCheck;
      Button btnRetryInternetCheck = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryInternetCheck == null) {
        break missingId;
      }

      id = R.id.contactSupportTextView;
      TextView contactSupportTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTextView == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.failureLayout;
      ScrollView failureLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (failureLayout == null) {
        break missingId;
      }

      id = R.id.glassContainer;
      LinearLayout glassContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (glassContainer == null) {
        break missingId;
      }

      id = R.id.largeLogoImage;
      ImageView largeLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (largeLogoImage == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.macAddressTextView;
      TextView macAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (macAddressTextView == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      LinearLayout mainContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.retryLoadingIcon;
      ImageView retryLoadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingIcon == null) {
        break missingId;
      }

      id = R.id.retryLoadingLayout;
      LinearLayout retryLoadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingLayout == null) {
        break missingId;
      }

      id = R.id.retryLoadingText;
      TextView retryLoadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingText == null) {
        break missingId;
      }

      id = R.id.retryProgressBar;
      ProgressBar retryProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (retryProgressBar == null) {
        break missingId;
      }

      id = R.id.taglineText;
      TextView taglineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taglineText == null) {
        break missingId;
      }

      id = R.id.topLeftLogo;
      LinearLayout topLeftLogo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLeftLogo == null) {
        break missingId;
      }

      id = R.id.welcomeTagline;
      TextView welcomeTagline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTagline == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a ConstraintLayout still fails
      // here with ClassCastException even though every child was found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameText, btnOpenWifiSettings,
          btnRetryInternetCheck, contactSupportTextView, errorIcon, errorTitle, failureLayout,
          glassContainer, largeLogoImage, loadingProgressBar, logoImage, macAddressTextView,
          mainContentContainer, retryLoadingIcon, retryLoadingLayout, retryLoadingText,
          retryProgressBar, taglineText, topLeftLogo, welcomeTagline, welcomeText);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so a missing
    // errorTitle yields "Missing required view with ID: com.example.ttnbox:id/errorTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always surfaces as this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
