/*
 * Binds the catch-up episodes dialog layout, under a LinearLayout root, to typed fields for its
 * title, close button and episode RecyclerView. inflate creates the layout and passes its root to
 * bind, which looks up the three ids in order. bind throws a NullPointerException naming the first
 * missing id; otherwise the private constructor stores the views.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCatchupEpisodesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button catchupEpisodeCloseButton;

  @NonNull
  public final TextView catchupEpisodeDialogTitle;

  /**
   * Only the reference is held; nothing here sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView catchupEpisodeRecycler;

  private DialogCatchupEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull Button catchupEpisodeCloseButton, @NonNull TextView catchupEpisodeDialogTitle,
      @NonNull RecyclerView catchupEpisodeRecycler) {
    this.rootView = rootView;
    this.catchupEpisodeCloseButton = catchupEpisodeCloseButton;
    this.catchupEpisodeDialogTitle = catchupEpisodeDialogTitle;
    this.catchupEpisodeRecycler = catchupEpisodeRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatchupEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchupEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog's own root for bind; a true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_catchup_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only the RecyclerView is absent, the close button and title are found first,
   * id ends at R.id.catchupEpisodeRecycler, and the exception names it.
   */
  @NonNull
  public static DialogCatchupEpisodesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.catchupEpisodeCloseButton;
      Button catchupEpisodeCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeCloseButton == null) {
        break missingId;
      }

      id = R.id.catchupEpisodeDialogTitle;
      TextView catchupEpisodeDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeDialogTitle == null) {
        break missingId;
      }

      id = R.id.catchupEpisodeRecycler;
      // The view under this id must be the androidx RecyclerView class, or the cast throws
      // ClassCastException.
      RecyclerView catchupEpisodeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though all three children were
      // found.
      return new DialogCatchupEpisodesBinding((LinearLayout) rootView, catchupEpisodeCloseButton,
          catchupEpisodeDialogTitle, catchupEpisodeRecycler);
    }
    // Gives a message such as "Missing required view with ID:
    // com.example.ttnbox:id/catchupEpisodeRecycler" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
