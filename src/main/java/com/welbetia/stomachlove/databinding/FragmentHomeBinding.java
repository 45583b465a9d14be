/*
 * Binds the home fragment layout, whose root is a SwipeRefreshLayout holding a banner, a chip, a
 * bar, several LinearLayout sections and three RecyclerViews. inflate builds the tree from
 * fragment_home and passes the root to bind. bind resolves twelve child views by id in a fixed
 * order and stops at the first one missing. The refresh layout is not looked up but taken from the
 * root, so the holder's srlHome field and getRoot return the same object.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.chip.Chip;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is a SwipeRefreshLayout, not a plain container, so pull-to-refresh wraps the whole
   * home screen.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final Chip chipHomeArticleCategoryAll;

  @NonNull
  public final ConstraintLayout clHomeBar;

  @NonNull
  public final LinearLayout llHomeArticle;

  @NonNull
  public final LinearLayout llHomeArticleMore;

  @NonNull
  public final LinearLayout llHomeFreeClinicInformation;

  @NonNull
  public final LinearLayout llHomeLecture;

  @NonNull
  public final LinearLayout llHomeLectureMore;

  @NonNull
  public final LinearLayout llHomeOnlineConsultation;

  @NonNull
  public final RecyclerView rvHomeArticle;

  @NonNull
  public final RecyclerView rvHomeArticleCategory;

  @NonNull
  public final RecyclerView rvHomeRecentLecture;

  /**
   * srlHome is the same instance as rootView. Setting a refresh listener on either affects the one
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout srlHome;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Banner bannerHome,
      @NonNull Chip chipHomeArticleCategoryAll, @NonNull ConstraintLayout clHomeBar,
      @NonNull LinearLayout llHomeArticle, @NonNull LinearLayout llHomeArticleMore,
      @NonNull LinearLayout llHomeFreeClinicInformation, @NonNull LinearLayout llHomeLecture,
      @NonNull LinearLayout llHomeLectureMore, @NonNull LinearLayout llHomeOnlineConsultation,
      @NonNull RecyclerView rvHomeArticle, @NonNull RecyclerView rvHomeArticleCategory,
      @NonNull RecyclerView rvHomeRecentLecture, @NonNull SwipeRefreshLayout srlHome) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.chipHomeArticleCategoryAll = chipHomeArticleCategoryAll;
    this.clHomeBar = clHomeBar;
    this.llHomeArticle = llHomeArticle;
    this.llHomeArticleMore = llHomeArticleMore;
    this.llHomeFreeClinicInformation = llHomeFreeClinicInformation;
    this.llHomeLecture = llHomeLecture;
    this.llHomeLectureMore = llHomeLectureMore;
    this.llHomeOnlineConsultation = llHomeOnlineConsultation;
    this.rvHomeArticle = rvHomeArticle;
    this.rvHomeArticleCategory = rvHomeArticleCategory;
    this.rvHomeRecentLecture = rvHomeRecentLecture;
    this.srlHome = srlHome;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and, when attachToParent is true, added to the parent with
   * addView. That path needs a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in this order: banner, chip, bar, the six LinearLayouts, then the three
    // RecyclerViews. For example, with ll_home_lecture and rv_home_article both absent, the check
    // for ll_home_lecture breaks first, so that is the name in the exception.
    missingId: {
      id = R.id.banner_home;
      // The variable type decides the expected view class. If the view with banner_home is not a
      // Banner, the assignment throws ClassCastException rather than the missing-view error.
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.chip_home_article_category_all;
      Chip chipHomeArticleCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (chipHomeArticleCategoryAll == null) {
        break missingId;
      }

      id = R.id.cl_home_bar;
      ConstraintLayout clHomeBar = ViewBindings.findChildViewById(rootView, id);
      if (clHomeBar == null) {
        break missingId;
      }

      id = R.id.ll_home_article;
      LinearLayout llHomeArticle = ViewBindings.findChildViewById(rootView, id);
      if (llHomeArticle == null) {
        break missingId;
      }

      id = R.id.ll_home_article_more;
      LinearLayout llHomeArticleMore = ViewBindings.findChildViewById(rootView, id);
      if (llHomeArticleMore == null) {
        break missingId;
      }

      id = R.id.ll_home_free_clinic_information;
      LinearLayout llHomeFreeClinicInformation = ViewBindings.findChildViewById(rootView, id);
      if (llHomeFreeClinicInformation == null) {
        break missingId;
      }

      id = R.id.ll_home_lecture;
      LinearLayout llHomeLecture = ViewBindings.findChildViewById(rootView, id);
      if (llHomeLecture == null) {
        break missingId;
      }

      id = R.id.ll_home_lecture_more;
      LinearLayout llHomeLectureMore = ViewBindings.findChildViewById(rootView, id);
      if (llHomeLectureMore == null) {
        break missingId;
      }

      id = R.id.ll_home_online_consultation;
      LinearLayout llHomeOnlineConsultation = ViewBindings.findChildViewById(rootView, id);
      if (llHomeOnlineConsultation == null) {
        break missingId;
      }

      id = R.id.rv_home_article;
      RecyclerView rvHomeArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeArticle == null) {
        break missingId;
      }

      id = R.id.rv_home_article_category;
      RecyclerView rvHomeArticleCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeArticleCategory == null) {
        break missingId;
      }

      id = R.id.rv_home_recent_lecture;
      RecyclerView rvHomeRecentLecture = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecentLecture == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it cannot be found as a child. findChildViewById
      // searches only below the given view, which is why it is taken by casting instead.
      SwipeRefreshLayout srlHome = (SwipeRefreshLayout) rootView;

      // The root is cast twice to SwipeRefreshLayout. If the layout's root has another type, the
      // earlier cast on the line above already throws ClassCastException.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, bannerHome,
          chipHomeArticleCategoryAll, clHomeBar, llHomeArticle, llHomeArticleMore,
          llHomeFreeClinicInformation, llHomeLecture, llHomeLectureMore, llHomeOnlineConsultation,
          rvHomeArticle, rvHomeArticleCategory, rvHomeRecentLecture, srlHome);
    }
    // id holds whichever of the twelve child ids failed, and getResourceName turns it into the
    // entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
