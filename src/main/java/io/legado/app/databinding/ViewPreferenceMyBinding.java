/*
 * Binds the view_preference_my layout, a LinearLayout root with five required children: a plain
 * View, two TextViews, an ImageView and a FrameLayout. inflate builds the tree and hands it to
 * bind. bind checks the five IDs in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first absent ID.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewPreferenceMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any type with ID line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView preferenceDesc;

  @NonNull
  public final ImageView preferenceIcon;

  @NonNull
  public final TextView preferenceTitle;

  /**
   * A FrameLayout is required under preference_widget; another ViewGroup type there fails with
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final FrameLayout preferenceWidget;

  private ViewPreferenceMyBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView preferenceDesc, @NonNull ImageView preferenceIcon,
      @NonNull TextView preferenceTitle, @NonNull FrameLayout preferenceWidget) {
    this.rootView = rootView;
    this.line = line;
    this.preferenceDesc = preferenceDesc;
    this.preferenceIcon = preferenceIcon;
    this.preferenceTitle = preferenceTitle;
    this.preferenceWidget = preferenceWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when it is requested,
    // and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_preference_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceMyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // preferenceDesc and preferenceTitle share the TextView type, so their positions in the
      // constructor call below matter: swapping them would still compile but would point each
      // field at the other view.
      id = R.id.preference_desc;
      TextView preferenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (preferenceDesc == null) {
        break missingId;
      }

      id = R.id.preference_icon;
      ImageView preferenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (preferenceIcon == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      id = R.id.preference_widget;
      FrameLayout preferenceWidget = ViewBindings.findChildViewById(rootView, id);
      if (preferenceWidget == null) {
        break missingId;
      }

      return new ViewPreferenceMyBinding((LinearLayout) rootView, line, preferenceDesc,
          preferenceIcon, preferenceTitle, preferenceWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
