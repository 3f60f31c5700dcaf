/*
 * Binds the view_read_menu layout, a ConstraintLayout root, to 33 typed final fields. These cover
 * floating action buttons, icon and label views, row containers, two seek bars, a TitleBar, text
 * views and plain background views. Callers go through inflate, which creates the hierarchy and
 * optionally attaches it, and then through bind. bind resolves every child by ID one after another
 * and constructs the instance only when all 33 are found. A missing ID aborts with a
 * NullPointerException naming that ID, so no partly filled binding is returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.legado.app.R;
import io.legado.app.lib.theme.view.ThemeSeekBar;
import io.legado.app.ui.widget.TitleBar;
import io.legado.app.ui.widget.seekbar.VerticalSeekBar;
import io.legado.app.ui.widget.text.AccentBgTextView;

public final class ViewReadMenuBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by the first lookup in bind, so a layout lacking bottom_menu reports that ID before any
   * other.
   */
  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * The four FloatingActionButton fields are looked up back to back, right after bottomMenu. A
   * view with one of these IDs that is not a FloatingActionButton fails with ClassCastException at
   * its assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final FloatingActionButton fabAutoPage;

  @NonNull
  public final FloatingActionButton fabNightTheme;

  @NonNull
  public final FloatingActionButton fabReplaceRule;

  @NonNull
  public final FloatingActionButton fabSearch;

  /**
   * Declared as plain ImageView, unlike the four AppCompatImageView icons that follow, so any
   * ImageView subclass with this ID binds.
   */
  @NonNull
  public final ImageView ivBrightnessAuto;

  @NonNull
  public final AppCompatImageView ivCatalog;

  @NonNull
  public final AppCompatImageView ivFont;

  @NonNull
  public final AppCompatImageView ivReadAloud;

  @NonNull
  public final AppCompatImageView ivSetting;

  /**
   * Seven LinearLayout fields run from here through llSetting. Together with bottomMenu that makes
   * eight fields of one type, so constructor arguments of this type must stay in declaration
   * order.
   */
  @NonNull
  public final LinearLayout llBottomBg;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llCatalog;

  @NonNull
  public final LinearLayout llFloatingButton;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llReadAloud;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Typed as VerticalSeekBar, and seekReadPage below as ThemeSeekBar; a different seek bar class
   * under either ID breaks the typed assignment in bind.
   */
  @NonNull
  public final VerticalSeekBar seekBrightness;

  @NonNull
  public final ThemeSeekBar seekReadPage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterUrl;

  @NonNull
  public final TextView tvFont;

  /**
   * tvLogin, tvPay and tvSourceAction are the only AccentBgTextView fields; the other text fields
   * accept any TextView.
   */
  @NonNull
  public final AccentBgTextView tvLogin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final AccentBgTextView tvPay;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvReadAloud;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final AccentBgTextView tvSourceAction;

  /**
   * vwBg and vwMenuBg are typed as plain View, so any view type under these IDs binds; they are
   * the last two lookups in bind.
   */
  @NonNull
  public final View vwBg;

  @NonNull
  public final View vwMenuBg;

  /**
   * Assigns every argument to its field without checks. bind is the only caller, and it passes
   * each view in the order of this parameter list. Since many parameters share a type, a reordered
   * argument would still compile yet point a field at the wrong view.
   */
  private ViewReadMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull FloatingActionButton fabAutoPage,
      @NonNull FloatingActionButton fabNightTheme, @NonNull FloatingActionButton fabReplaceRule,
      @NonNull FloatingActionButton fabSearch, @NonNull ImageView ivBrightnessAuto,
      @NonNull AppCompatImageView ivCatalog, @NonNull AppCompatImageView ivFont,
      @NonNull AppCompatImageView ivReadAloud, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayout llBottomBg, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llCatalog, @NonNull LinearLayout llFloatingButton,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llReadAloud,
      @NonNull LinearLayout llSetting, @NonNull VerticalSeekBar seekBrightness,
      @NonNull ThemeSeekBar seekReadPage, @NonNull TitleBar titleBar, @NonNull TextView tvCatalog,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterUrl, @NonNull TextView tvFont,
      @NonNull AccentBgTextView tvLogin, @NonNull TextView tvNext, @NonNull AccentBgTextView tvPay,
      @NonNull TextView tvPre, @NonNull TextView tvReadAloud, @NonNull TextView tvSetting,
      @NonNull AccentBgTextView tvSourceAction, @NonNull View vwBg, @NonNull View vwMenuBg) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.fabAutoPage = fabAutoPage;
    this.fabNightTheme = fabNightTheme;
    this.fabReplaceRule = fabReplaceRule;
    this.fabSearch = fabSearch;
    this.ivBrightnessAuto = ivBrightnessAuto;
    this.ivCatalog = ivCatalog;
    this.ivFont = ivFont;
    this.ivReadAloud = ivReadAloud;
    this.ivSetting = ivSetting;
    this.llBottomBg = llBottomBg;
    this.llBrightness = llBrightness;
    this.llCatalog = llCatalog;
    this.llFloatingButton = llFloatingButton;
    this.llFont = llFont;
    this.llReadAloud = llReadAloud;
    this.llSetting = llSetting;
    this.seekBrightness = seekBrightness;
    this.seekReadPage = seekReadPage;
    this.titleBar = titleBar;
    this.tvCatalog = tvCatalog;
    this.tvChapterName = tvChapterName;
    this.tvChapterUrl = tvChapterUrl;
    this.tvFont = tvFont;
    this.tvLogin = tvLogin;
    this.tvNext = tvNext;
    this.tvPay = tvPay;
    this.tvPre = tvPre;
    this.tvReadAloud = tvReadAloud;
    this.tvSetting = tvSetting;
    this.tvSourceAction = tvSourceAction;
    this.vwBg = vwBg;
    this.vwMenuBg = vwMenuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match
    // parent, while the flag below decides whether to attach. A true attachToParent requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_read_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 33 children in a fixed order and keeps the current ID in id, so the exit path
   * after the block can name it. Called on a root from a different layout, bind fails at the first
   * ID that layout lacks. If every ID is present, it fails at the root cast instead.
   */
  @NonNull
  public static ViewReadMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // Lookups follow field declaration order. If both fabSearch and tv_pay were absent, only
      // fabSearch would be reported, because the block exits at the first null.
      id = R.id.fabAutoPage;
      FloatingActionButton fabAutoPage = ViewBindings.findChildViewById(rootView, id);
      if (fabAutoPage == null) {
        break missingId;
      }

      id = R.id.fabNightTheme;
      FloatingActionButton fabNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (fabNightTheme == null) {
        break missingId;
      }

      id = R.id.fabReplaceRule;
      FloatingActionButton fabReplaceRule = ViewBindings.findChildViewById(rootView, id);
      if (fabReplaceRule == null) {
        break missingId;
      }

      id = R.id.fabSearch;
      FloatingActionButton fabSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabSearch == null) {
        break missingId;
      }

      id = R.id.iv_brightness_auto;
      ImageView ivBrightnessAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessAuto == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      AppCompatImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_font;
      AppCompatImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud;
      AppCompatImageView ivReadAloud = ViewBindings.findChildViewById(rootView, id);
      if (ivReadAloud == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout llBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_catalog;
      LinearLayout llCatalog = ViewBindings.findChildViewById(rootView, id);
      if (llCatalog == null) {
        break missingId;
      }

      id = R.id.ll_floating_button;
      LinearLayout llFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingButton == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_read_aloud;
      LinearLayout llReadAloud = ViewBindings.findChildViewById(rootView, id);
      if (llReadAloud == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable it is assigned to, so the
      // VerticalSeekBar and ThemeSeekBar types are checked by the assignment casts here and on the
      // next lookup.
      id = R.id.seek_brightness;
      VerticalSeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_read_page;
      ThemeSeekBar seekReadPage = ViewBindings.findChildViewById(rootView, id);
      if (seekReadPage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_url;
      TextView tvChapterUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterUrl == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AccentBgTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AccentBgTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud;
      TextView tvReadAloud = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAloud == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_source_action;
      AccentBgTextView tvSourceAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAction == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View vwBg = ViewBindings.findChildViewById(rootView, id);
      if (vwBg == null) {
        break missingId;
      }

      id = R.id.vw_menu_bg;
      View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vwMenuBg == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ViewReadMenuBinding((ConstraintLayout) rootView, bottomMenu, fabAutoPage,
          fabNightTheme, fabReplaceRule, fabSearch, ivBrightnessAuto, ivCatalog, ivFont,
          ivReadAloud, ivSetting, llBottomBg, llBrightness, llCatalog, llFloatingButton, llFont,
          llReadAloud, llSetting, seekBrightness, seekReadPage, titleBar, tvCatalog, tvChapterName,
          tvChapterUrl, tvFont, tvLogin, tvNext, tvPay, tvPre, tvReadAloud, tvSetting, tvSourceAction,
          vwBg, vwMenuBg);
    }
    // Example: if every lookup up to tv_chapter_url succeeds and tv_font is missing, id still
    // holds R.id.tv_font. The message then ends with its resource name in package:type/entry form,
    // ending in id/tv_font.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
