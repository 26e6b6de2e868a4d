/*
 * Turns Android layout resource ids into data-binding objects for this module's 52 layouts, and
 * translates the related tags and binding-variable ids. getDataBinder first maps a resource id to
 * a dense internal number from 1 to 52 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two
 * switch methods by that number's block of 50, and compares the root view's tag string to choose
 * the binding class, including landscape and sw700dp variants. getLayoutId maps a tag string back
 * to a resource id, and convertBrIdToString turns a binding-variable id into its name, both from
 * static tables filled once and never written again. collectDependencies returns four further
 * mapper instances from imported binding packages.
 */
package tv.melnolia.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.melnolia.android.databinding.ActivityHomeBindingImpl;
import tv.melnolia.android.databinding.ActivityLoginBindingImpl;
import tv.melnolia.android.databinding.ActivityLoginBindingLandImpl;
import tv.melnolia.android.databinding.ActivitySplashBindingImpl;
import tv.melnolia.android.databinding.ActivityUnlockBindingImpl;
import tv.melnolia.android.databinding.DialogPinBindingImpl;
import tv.melnolia.android.databinding.FragmentDashboardBindingImpl;
import tv.melnolia.android.databinding.FragmentDetailBindingImpl;
import tv.melnolia.android.databinding.FragmentDetailTabletBindingImpl;
import tv.melnolia.android.databinding.FragmentEpgDetailBindingImpl;
import tv.melnolia.android.databinding.FragmentEpgObsoleteBindingImpl;
import tv.melnolia.android.databinding.FragmentEpisodesBindingImpl;
import tv.melnolia.android.databinding.FragmentGridBindingImpl;
import tv.melnolia.android.databinding.FragmentLiveBindingImpl;
import tv.melnolia.android.databinding.FragmentPlayerBindingImpl;
import tv.melnolia.android.databinding.FragmentRecordingBindingImpl;
import tv.melnolia.android.databinding.FragmentRecordingBindingSw700dpImpl;
import tv.melnolia.android.databinding.FragmentRecordingTabletBindingImpl;
import tv.melnolia.android.databinding.FragmentSearchBindingImpl;
import tv.melnolia.android.databinding.FragmentSearchBindingSw700dpImpl;
import tv.melnolia.android.databinding.FragmentSelectChannelDialogBindingImpl;
import tv.melnolia.android.databinding.FragmentSimilarBindingImpl;
import tv.melnolia.android.databinding.ItemChannelBindingImpl;
import tv.melnolia.android.databinding.ItemChannelBindingSw700dpImpl;
import tv.melnolia.android.databinding.ItemDashboardBigBindingImpl;
import tv.melnolia.android.databinding.ItemDashboardBigShimmerBindingImpl;
import tv.melnolia.android.databinding.ItemDashboardSmallBindingImpl;
import tv.melnolia.android.databinding.ItemEmptyBindingImpl;
import tv.melnolia.android.databinding.ItemEpgChannelBindingImpl;
import tv.melnolia.android.databinding.ItemEpgHeadBindingImpl;
import tv.melnolia.android.databinding.ItemEpgTimeBindingImpl;
import tv.melnolia.android.databinding.ItemEpisodeBindingImpl;
import tv.melnolia.android.databinding.ItemEpisodeTabletBindingImpl;
import tv.melnolia.android.databinding.ItemGenreBindingImpl;
import tv.melnolia.android.databinding.ItemGenreShimmerBindingImpl;
import tv.melnolia.android.databinding.ItemGridDeprecatedBindingImpl;
import tv.melnolia.android.databinding.ItemGridShimmerBindingImpl;
import tv.melnolia.android.databinding.ItemGroupBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgChannelBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgTimeBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBindingImpl;
import tv.melnolia.android.databinding.ItemPeriodicRecordBindingImpl;
import tv.melnolia.android.databinding.ItemRadioBindingImpl;
import tv.melnolia.android.databinding.ItemRecordingBindingImpl;
import tv.melnolia.android.databinding.ItemSearchBindingImpl;
import tv.melnolia.android.databinding.ItemSearchSimilarBindingImpl;
import tv.melnolia.android.databinding.ItemSelectDialogChannelBindingImpl;
import tv.melnolia.android.databinding.ItemSeriesBindingImpl;
import tv.melnolia.android.databinding.PlayerControlsBindingImpl;
import tv.melnolia.android.databinding.RecoringBottomBarBindingImpl;
import tv.melnolia.android.databinding.RecoringBottomBarBindingSw700dpImpl;
import tv.melnolia.android.databinding.ViewEpgBindingImpl;
import tv.melnolia.android.databinding.ViewSearchBindingImpl;

/**
 * Apart from reading the static tables below, each public method keeps no state, so an instance
 * holds no per-call data and its methods may be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run densely from 1 to 52, in the same order in which the lookup table is
   * filled. 0 is never used, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as not being one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYUNLOCK = 4;

  private static final int LAYOUT_DIALOGPIN = 5;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 6;

  private static final int LAYOUT_FRAGMENTDETAIL = 7;

  private static final int LAYOUT_FRAGMENTDETAILTABLET = 8;

  private static final int LAYOUT_FRAGMENTEPGDETAIL = 9;

  private static final int LAYOUT_FRAGMENTEPGOBSOLETE = 10;

  private static final int LAYOUT_FRAGMENTEPISODES = 11;

  private static final int LAYOUT_FRAGMENTGRID = 12;

  private static final int LAYOUT_FRAGMENTLIVE = 13;

  private static final int LAYOUT_FRAGMENTPLAYER = 14;

  private static final int LAYOUT_FRAGMENTRECORDING = 15;

  private static final int LAYOUT_FRAGMENTRECORDINGTABLET = 16;

  private static final int LAYOUT_FRAGMENTSEARCH = 17;

  private static final int LAYOUT_FRAGMENTSELECTCHANNELDIALOG = 18;

  private static final int LAYOUT_FRAGMENTSIMILAR = 19;

  private static final int LAYOUT_ITEMCHANNEL = 20;

  private static final int LAYOUT_ITEMDASHBOARDBIG = 21;

  private static final int LAYOUT_ITEMDASHBOARDBIGSHIMMER = 22;

  private static final int LAYOUT_ITEMDASHBOARDSMALL = 23;

  private static final int LAYOUT_ITEMEMPTY = 24;

  private static final int LAYOUT_ITEMEPGCHANNEL = 25;

  private static final int LAYOUT_ITEMEPGHEAD = 26;

  private static final int LAYOUT_ITEMEPGTIME = 27;

  private static final int LAYOUT_ITEMEPISODE = 28;

  private static final int LAYOUT_ITEMEPISODETABLET = 29;

  private static final int LAYOUT_ITEMGENRE = 30;

  private static final int LAYOUT_ITEMGENRESHIMMER = 31;

  private static final int LAYOUT_ITEMGRIDDEPRECATED = 32;

  private static final int LAYOUT_ITEMGRIDSHIMMER = 33;

  private static final int LAYOUT_ITEMGROUP = 34;

  private static final int LAYOUT_ITEMOBSOLETEEPG = 35;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDAR = 36;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDARBASE = 37;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY = 38;

  private static final int LAYOUT_ITEMOBSOLETEEPGCHANNEL = 39;

  private static final int LAYOUT_ITEMOBSOLETEEPGTIME = 40;

  private static final int LAYOUT_ITEMOBSOLETEEPGTIMELINE = 41;

  private static final int LAYOUT_ITEMPERIODICRECORD = 42;

  private static final int LAYOUT_ITEMRADIO = 43;

  private static final int LAYOUT_ITEMRECORDING = 44;

  private static final int LAYOUT_ITEMSEARCH = 45;

  private static final int LAYOUT_ITEMSEARCHSIMILAR = 46;

  private static final int LAYOUT_ITEMSELECTDIALOGCHANNEL = 47;

  private static final int LAYOUT_ITEMSERIES = 48;

  private static final int LAYOUT_PLAYERCONTROLS = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_RECORINGBOTTOMBAR = 50;

  /**
   * 51 and 52 fall into the second block, because (51 - 1) / 50 = 1, so their cases live in
   * internalGetViewDataBinding1; numbers up to 100 would also land there.
   */
  private static final int LAYOUT_VIEWEPG = 51;

  private static final int LAYOUT_VIEWSEARCH = 52;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The capacity of 52
   * equals the entry count: landscape and sw700dp variants share one resource id, and so share one
   * entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Every internal number from 1 to 52 is put exactly once. A layout left out here makes
    // getDataBinder return null for it, even though a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unlock, LAYOUT_ACTIVITYUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin, LAYOUT_DIALOGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_tablet, LAYOUT_FRAGMENTDETAILTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_detail, LAYOUT_FRAGMENTEPGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_obsolete, LAYOUT_FRAGMENTEPGOBSOLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episodes, LAYOUT_FRAGMENTEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid, LAYOUT_FRAGMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recording, LAYOUT_FRAGMENTRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recording_tablet, LAYOUT_FRAGMENTRECORDINGTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_channel_dialog, LAYOUT_FRAGMENTSELECTCHANNELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_similar, LAYOUT_FRAGMENTSIMILAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_big, LAYOUT_ITEMDASHBOARDBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_big_shimmer, LAYOUT_ITEMDASHBOARDBIGSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_small, LAYOUT_ITEMDASHBOARDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epg_channel, LAYOUT_ITEMEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epg_head, LAYOUT_ITEMEPGHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epg_time, LAYOUT_ITEMEPGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode, LAYOUT_ITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode_tablet, LAYOUT_ITEMEPISODETABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre, LAYOUT_ITEMGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_shimmer, LAYOUT_ITEMGENRESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_deprecated, LAYOUT_ITEMGRIDDEPRECATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_shimmer, LAYOUT_ITEMGRIDSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg, LAYOUT_ITEMOBSOLETEEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_calendar, LAYOUT_ITEMOBSOLETEEPGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_calendar_base, LAYOUT_ITEMOBSOLETEEPGCALENDARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_calendar_today, LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_channel, LAYOUT_ITEMOBSOLETEEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_time, LAYOUT_ITEMOBSOLETEEPGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_obsolete_epg_timeline, LAYOUT_ITEMOBSOLETEEPGTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_periodic_record, LAYOUT_ITEMPERIODICRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, LAYOUT_ITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording, LAYOUT_ITEMRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_similar, LAYOUT_ITEMSEARCHSIMILAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dialog_channel, LAYOUT_ITEMSELECTDIALOGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series, LAYOUT_ITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controls, LAYOUT_PLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recoring_bottom_bar, LAYOUT_RECORINGBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_epg, LAYOUT_VIEWEPG);
    // The table is filled in a static initializer, so it is complete before any method of the
    // class can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. The caller has already checked that tag is
   * non-null, so each case only compares it with the tag strings its layout's variants can carry.
   * A match constructs that variant's Impl class from the given component and root view; no match
   * throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases switch on the internal number from INTERNAL_LAYOUT_ID_LOOKUP, so a resource id reaches
    // here only after that table has translated it.
    switch(internalId) {
      case LAYOUT_ACTIVITYHOME: {
        // Tags have the form "<resource folder>/<layout name>_0", for example
        // "layout/activity_home_0". The literal is the receiver of equals, so a tag of any
        // non-String type simply fails the comparison and causes no ClassCastException.
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        // Reached when the root view has a tag, but not one belonging to activity_home. The
        // message includes the received tag to make the mismatch visible.
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGIN: {
        // activity_login has two variants under one resource id, and the root's tag shows which
        // folder supplied it. "layout-land" selects ActivityLoginBindingLandImpl and plain
        // "layout" selects ActivityLoginBindingImpl.
        if ("layout-land/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingLandImpl(component, view);
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // Only the two tags above are accepted; a view from another layout passed with the
        // activity_login id ends here.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUNLOCK: {
        if ("layout/activity_unlock_0".equals(tag)) {
          return new ActivityUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unlock is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPIN: {
        if ("layout/dialog_pin_0".equals(tag)) {
          return new DialogPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pin is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDETAIL: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new FragmentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDETAILTABLET: {
        if ("layout/fragment_detail_tablet_0".equals(tag)) {
          return new FragmentDetailTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_tablet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPGDETAIL: {
        if ("layout/fragment_epg_detail_0".equals(tag)) {
          return new FragmentEpgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epg_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPGOBSOLETE: {
        if ("layout/fragment_epg_obsolete_0".equals(tag)) {
          return new FragmentEpgObsoleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epg_obsolete is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPISODES: {
        if ("layout/fragment_episodes_0".equals(tag)) {
          return new FragmentEpisodesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episodes is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGRID: {
        if ("layout/fragment_grid_0".equals(tag)) {
          return new FragmentGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grid is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new FragmentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          return new FragmentPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECORDING: {
        // The sw700dp folder variant gets its own Impl class. Both checks are exact string
        // matches, so at most one can succeed and their order does not change the result.
        if ("layout-sw700dp/fragment_recording_0".equals(tag)) {
          return new FragmentRecordingBindingSw700dpImpl(component, view);
        }
        if ("layout/fragment_recording_0".equals(tag)) {
          return new FragmentRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recording is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECORDINGTABLET: {
        if ("layout/fragment_recording_tablet_0".equals(tag)) {
          return new FragmentRecordingTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recording_tablet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCH: {
        if ("layout-sw700dp/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingSw700dpImpl(component, view);
        }
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTCHANNELDIALOG: {
        if ("layout/fragment_select_channel_dialog_0".equals(tag)) {
          return new FragmentSelectChannelDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_channel_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSIMILAR: {
        if ("layout/fragment_similar_0".equals(tag)) {
          return new FragmentSimilarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_similar is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHANNEL: {
        if ("layout/item_channel_0".equals(tag)) {
          return new ItemChannelBindingImpl(component, view);
        }
        // Here the plain variant is tested before the sw700dp one, unlike the other two-variant
        // cases; with exact matching this order has no effect on which class is built.
        if ("layout-sw700dp/item_channel_0".equals(tag)) {
          return new ItemChannelBindingSw700dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDASHBOARDBIG: {
        if ("layout/item_dashboard_big_0".equals(tag)) {
          return new ItemDashboardBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_big is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDASHBOARDBIGSHIMMER: {
        if ("layout/item_dashboard_big_shimmer_0".equals(tag)) {
          return new ItemDashboardBigShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_big_shimmer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDASHBOARDSMALL: {
        if ("layout/item_dashboard_small_0".equals(tag)) {
          return new ItemDashboardSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_small is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEPGCHANNEL: {
        if ("layout/item_epg_channel_0".equals(tag)) {
          return new ItemEpgChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epg_channel is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEPGHEAD: {
        if ("layout/item_epg_head_0".equals(tag)) {
          return new ItemEpgHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epg_head is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEPGTIME: {
        if ("layout/item_epg_time_0".equals(tag)) {
          return new ItemEpgTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epg_time is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEPISODE: {
        if ("layout/item_episode_0".equals(tag)) {
          return new ItemEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEPISODETABLET: {
        if ("layout/item_episode_tablet_0".equals(tag)) {
          return new ItemEpisodeTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode_tablet is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGENRE: {
        if ("layout/item_genre_0".equals(tag)) {
          return new ItemGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGENRESHIMMER: {
        if ("layout/item_genre_shimmer_0".equals(tag)) {
          return new ItemGenreShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genre_shimmer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGRIDDEPRECATED: {
        if ("layout/item_grid_deprecated_0".equals(tag)) {
          return new ItemGridDeprecatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_deprecated is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGRIDSHIMMER: {
        if ("layout/item_grid_shimmer_0".equals(tag)) {
          return new ItemGridShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_shimmer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGROUP: {
        if ("layout/item_group_0".equals(tag)) {
          return new ItemGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPG: {
        if ("layout/item_obsolete_epg_0".equals(tag)) {
          return new ItemObsoleteEpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGCALENDAR: {
        if ("layout/item_obsolete_epg_calendar_0".equals(tag)) {
          return new ItemObsoleteEpgCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGCALENDARBASE: {
        if ("layout/item_obsolete_epg_calendar_base_0".equals(tag)) {
          return new ItemObsoleteEpgCalendarBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar_base is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY: {
        if ("layout/item_obsolete_epg_calendar_today_0".equals(tag)) {
          return new ItemObsoleteEpgCalendarTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar_today is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGCHANNEL: {
        if ("layout/item_obsolete_epg_channel_0".equals(tag)) {
          return new ItemObsoleteEpgChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_channel is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGTIME: {
        if ("layout/item_obsolete_epg_time_0".equals(tag)) {
          return new ItemObsoleteEpgTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_time is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOBSOLETEEPGTIMELINE: {
        if ("layout/item_obsolete_epg_timeline_0".equals(tag)) {
          return new ItemObsoleteEpgTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_obsolete_epg_timeline is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPERIODICRECORD: {
        if ("layout/item_periodic_record_0".equals(tag)) {
          return new ItemPeriodicRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_periodic_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRADIO: {
        if ("layout/item_radio_0".equals(tag)) {
          return new ItemRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECORDING: {
        if ("layout/item_recording_0".equals(tag)) {
          return new ItemRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recording is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHSIMILAR: {
        if ("layout/item_search_similar_0".equals(tag)) {
          return new ItemSearchSimilarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_similar is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTDIALOGCHANNEL: {
        if ("layout/item_select_dialog_channel_0".equals(tag)) {
          return new ItemSelectDialogChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dialog_channel is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSERIES: {
        if ("layout/item_series_0".equals(tag)) {
          return new ItemSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYERCONTROLS: {
        if ("layout/player_controls_0".equals(tag)) {
          return new PlayerControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for player_controls is invalid. Received: " + tag);
      }
      case LAYOUT_RECORINGBOTTOMBAR: {
        // recoring_bottom_bar uses the same sw700dp-or-plain choice as fragment_recording and
        // fragment_search.
        if ("layout-sw700dp/recoring_bottom_bar_0".equals(tag)) {
          return new RecoringBottomBarBindingSw700dpImpl(component, view);
        }
        if ("layout/recoring_bottom_bar_0".equals(tag)) {
          return new RecoringBottomBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recoring_bottom_bar is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, such as 51 or 52. getDataBinder does not send
    // those here, because its block test routes them to internalGetViewDataBinding1.
    return null;
  }

  /**
   * Handles the second block, internal numbers 51 to 100, of which only 51 and 52 are used. Its
   * cases work exactly like those in internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_VIEWEPG: {
        if ("layout/view_epg_0".equals(tag)) {
          return new ViewEpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_epg is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
    }
    // Any number from 53 to 100 would land here and yield null, since no case handles it.
    return null;
  }

  /**
   * Single-root entry point: a resource id comes in and a binding goes out. The result is null
   * when layoutId is not one of the layouts in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId becomes 0 rather than
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so the view is never
      // touched for unknown ids.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a variant, so this throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 1-based number into blocks of 50. For example, fragment_search is 17 and (17 -
      // 1) / 50 = 0, so method 0 handles it; view_search is 52 and (52 - 1) / 50 = 1, so method 1
      // does. With 52 layouts no other block value occurs.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Passes the internal number rather than layoutId, because the cases inside switch on
          // internal numbers.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids missing from the table; the caller gets null and no exception.
    return null;
  }

  /**
   * Multi-root overload, in which the first view's tag plays the role of the single root's tag in
   * the other overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array yields null before any lookup, so views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so once the tag check passes, every known layoutId still ends at
      // the null return below.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // Null is returned for unknown ids and, through the empty switch, for known ones as well.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource id. Several tags map to one id: both
   * "layout/activity_login_0" and "layout-land/activity_login_0" give R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for "not found" for a null tag as well as for an unknown one, so callers see a
    // single sentinel.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so its map is built on the
    // first call here, not when DataBinderMapperImpl is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check; unboxing a missing key's null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id to its name through InnerBrLookup. Ids 0 to 30 are filled;
   * SparseArray.get gives null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on every call; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a class named DataBinderMapperImpl from a different package. Because they
    // share the simple name, each one is written with its full package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skoumal.grimoire.wand.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // The returned ArrayList is fresh on each call, so the caller may modify it without affecting
    // later calls.
    return result;
  }

  /**
   * Holds binding-variable names indexed by numeric id. As a nested static class, it is
   * initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 31 equals the number of entries put below, ids 0 through 30.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // "_all" is the data binding name paired with id 0. Ids 1 to 30 follow the alphabetical
      // order of their names, so a name's position in this list is its id.
      sKeys.put(0, "_all");
      sKeys.put(1, "hasNotEnded");
      sKeys.put(2, "hasStarted");
      sKeys.put(3, "iitem");
      sKeys.put(4, "index");
      sKeys.put(5, "inner");
      sKeys.put(6, "isHalfHour");
      sKeys.put(7, "isSelected");
      sKeys.put(8, "item");
      sKeys.put(9, "landscape");
      sKeys.put(10, "lastPositionProgress");
      sKeys.put(11, "line");
      sKeys.put(12, "loaded");
      sKeys.put(13, "loading");
      sKeys.put(14, "loadingFailed");
      sKeys.put(15, "loadingStage");
      sKeys.put(16, "pin");
      sKeys.put(17, "poster");
      sKeys.put(18, "presenter");
      sKeys.put(19, "progress");
      sKeys.put(20, "recorded");
      sKeys.put(21, "remainingCapacity");
      sKeys.put(22, "remainingCapacityPerc");
      sKeys.put(23, "subtitle");
      sKeys.put(24, "tablet");
      sKeys.put(25, "title");
      sKeys.put(26, "untilDeletion");
      sKeys.put(27, "usedHours");
      sKeys.put(28, "usedMinutes");
      sKeys.put(29, "usedMinutesSum");
      // 30 is the highest id, so convertBrIdToString(31) or any larger id returns null.
      sKeys.put(30, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId. Its keys are the same tag strings the two
   * switch methods accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is 57: one tag for each of the 52 layouts, plus one extra tag each for the
     * landscape activity_login variant and the sw700dp fragment_recording, fragment_search,
     * item_channel and recoring_bottom_bar variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      // Variant tags map to the same resource id as the plain tag, so getLayoutId cannot tell
      // variants apart; only the switch methods do.
      sKeys.put("layout-land/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_unlock_0", R.layout.activity_unlock);
      sKeys.put("layout/dialog_pin_0", R.layout.dialog_pin);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_tablet_0", R.layout.fragment_detail_tablet);
      sKeys.put("layout/fragment_epg_detail_0", R.layout.fragment_epg_detail);
      sKeys.put("layout/fragment_epg_obsolete_0", R.layout.fragment_epg_obsolete);
      sKeys.put("layout/fragment_episodes_0", R.layout.fragment_episodes);
      sKeys.put("layout/fragment_grid_0", R.layout.fragment_grid);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout-sw700dp/fragment_recording_0", R.layout.fragment_recording);
      sKeys.put("layout/fragment_recording_0", R.layout.fragment_recording);
      sKeys.put("layout/fragment_recording_tablet_0", R.layout.fragment_recording_tablet);
      sKeys.put("layout-sw700dp/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_select_channel_dialog_0", R.layout.fragment_select_channel_dialog);
      sKeys.put("layout/fragment_similar_0", R.layout.fragment_similar);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout-sw700dp/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_dashboard_big_0", R.layout.item_dashboard_big);
      sKeys.put("layout/item_dashboard_big_shimmer_0", R.layout.item_dashboard_big_shimmer);
      sKeys.put("layout/item_dashboard_small_0", R.layout.item_dashboard_small);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_epg_channel_0", R.layout.item_epg_channel);
      sKeys.put("layout/item_epg_head_0", R.layout.item_epg_head);
      sKeys.put("layout/item_epg_time_0", R.layout.item_epg_time);
      sKeys.put("layout/item_episode_0", R.layout.item_episode);
      sKeys.put("layout/item_episode_tablet_0", R.layout.item_episode_tablet);
      sKeys.put("layout/item_genre_0", R.layout.item_genre);
      sKeys.put("layout/item_genre_shimmer_0", R.layout.item_genre_shimmer);
      sKeys.put("layout/item_grid_deprecated_0", R.layout.item_grid_deprecated);
      sKeys.put("layout/item_grid_shimmer_0", R.layout.item_grid_shimmer);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_obsolete_epg_0", R.layout.item_obsolete_epg);
      sKeys.put("layout/item_obsolete_epg_calendar_0", R.layout.item_obsolete_epg_calendar);
      sKeys.put("layout/item_obsolete_epg_calendar_base_0", R.layout.item_obsolete_epg_calendar_base);
      sKeys.put("layout/item_obsolete_epg_calendar_today_0", R.layout.item_obsolete_epg_calendar_today);
      sKeys.put("layout/item_obsolete_epg_channel_0", R.layout.item_obsolete_epg_channel);
      sKeys.put("layout/item_obsolete_epg_time_0", R.layout.item_obsolete_epg_time);
      sKeys.put("layout/item_obsolete_epg_timeline_0", R.layout.item_obsolete_epg_timeline);
      sKeys.put("layout/item_periodic_record_0", R.layout.item_periodic_record);
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_recording_0", R.layout.item_recording);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_similar_0", R.layout.item_search_similar);
      sKeys.put("layout/item_select_dialog_channel_0", R.layout.item_select_dialog_channel);
      sKeys.put("layout/item_series_0", R.layout.item_series);
      sKeys.put("layout/player_controls_0", R.layout.player_controls);
      sKeys.put("layout-sw700dp/recoring_bottom_bar_0", R.layout.recoring_bottom_bar);
      sKeys.put("layout/recoring_bottom_bar_0", R.layout.recoring_bottom_bar);
      sKeys.put("layout/view_epg_0", R.layout.view_epg);
      // A tag accepted by a switch case but missing from this map makes getLayoutId return 0 for
      // it.
      sKeys.put("layout/view_search_0", R.layout.view_search);
    }
  }
}
