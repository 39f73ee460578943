/*
 * Resolves an Android data binding request to one of this app's generated binding classes. A
 * layout resource id is turned into a local index through layoutIndexes, the root view's tag is
 * compared with the single tag string expected for that index, and on a match the corresponding
 * BindingImpl is constructed from the given component and view. LayoutTagMap holds the reverse
 * table, from those tag strings to layout ids, which getLayoutId reads. The index table, the
 * switch cases and the tag table describe the same 29 layouts. collectDependencies hands back two
 * library mappers, and the array form of getDataBinder never builds a binding.
 */
package com.dalberen.fiction;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.BannerBindingImpl;
import app.databinding.BaseLoadingViewBindingImpl;
import app.databinding.BookPageStyleSelectorBindingImpl;
import app.databinding.DailyItemInfoBindingImpl;
import app.databinding.DailySignBindingImpl;
import app.databinding.DeleteAccountBindingImpl;
import app.databinding.DiscoverClassifyTagBindingImpl;
import app.databinding.DiscoverIndexBindingImpl;
import app.databinding.DiscoverSectionHotBindingImpl;
import app.databinding.DiscoverSectionSpecialBindingImpl;
import app.databinding.ForceLoginDialogBindingImpl;
import app.databinding.InboxEventBindingImpl;
import app.databinding.InboxEventItemBindingImpl;
import app.databinding.MainTabBindingImpl;
import app.databinding.NotFoundBookBindingImpl;
import app.databinding.OrderVerifyFailBindingImpl;
import app.databinding.PassCardBindingImpl;
import app.databinding.PassCardHistoryBindingImpl;
import app.databinding.PassCardTipsBindingImpl;
import app.databinding.PassCardTipsNightBindingImpl;
import app.databinding.QuickPayBindingImpl;
import app.databinding.ReadBackConfirmBindingImpl;
import app.databinding.ReadLastBindingImpl;
import app.databinding.ReadRewardExplainBindingImpl;
import app.databinding.RecommendBookBindingImpl;
import app.databinding.CodeInputBindingImpl;
import app.databinding.RedeemSuccessBindingImpl;
import app.databinding.TitleHintBindingImpl;
import app.databinding.ViewLibraryHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's layout resource ids and root view tags to their generated binding classes.
 * collectDependencies lists further mappers, getDataBinder builds a binding from one root view or
 * from an array of root views, and getLayoutId turns a tag string into a layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to a dense local index from 1 to 29 for the switch in getDataBinder.
   * SparseIntArray.get returns 0 for an id it does not hold, so 0 is never used as an index and b
   * reads 0 as "not one of these layouts".
   */
  public static final SparseIntArray layoutIndexes;

  static {
    // The capacity of 29 equals the number of puts below. Adding a layout takes a put here, a
    // matching case in getDataBinder and a tag entry in LayoutTagMap, all kept in step, or the new layout
    // throws or returns null.
    layoutIndexes = new SparseIntArray(29);
    // Indexes follow the alphabetical order of the layout names, from
    // dranonex_activity_delete_account as 1 to dranonex_view_main_tab as 29. Each number must
    // equal the case label in getDataBinder that checks that layout's tag string.
    layoutIndexes.put(R.layout.dranonex_activity_delete_account, 1);
    layoutIndexes.put(R.layout.dranonex_activity_not_found_book, 2);
    layoutIndexes.put(R.layout.dranonex_activity_pass_card, 3);
    layoutIndexes.put(R.layout.dranonex_activity_read_last, 4);
    layoutIndexes.put(R.layout.dranonex_activity_reading_preference, 5);
    layoutIndexes.put(R.layout.dranonex_activity_redeem, 6);
    layoutIndexes.put(R.layout.dranonex_dialog_force_login, 7);
    layoutIndexes.put(R.layout.dranonex_dialog_order_verify_fail, 8);
    layoutIndexes.put(R.layout.dranonex_dialog_pass_card_tips, 9);
    layoutIndexes.put(R.layout.dranonex_dialog_pass_card_tips_night, 10);
    layoutIndexes.put(R.layout.dranonex_dialog_quick_pay, 11);
    layoutIndexes.put(R.layout.dranonex_dialog_read_back_confirm, 12);
    layoutIndexes.put(R.layout.dranonex_dialog_read_reward_explain, 13);
    layoutIndexes.put(R.layout.dranonex_dialog_recommend_book, 14);
    layoutIndexes.put(R.layout.dranonex_dialog_redeem_success, 15);
    layoutIndexes.put(R.layout.dranonex_fragment_inbox_event, 16);
    layoutIndexes.put(R.layout.dranonex_fragment_pass_card_history, 17);
    layoutIndexes.put(R.layout.dranonex_item_discover_banner, 18);
    layoutIndexes.put(R.layout.dranonex_item_discover_classify_tag, 19);
    layoutIndexes.put(R.layout.dranonex_item_discover_index, 20);
    layoutIndexes.put(R.layout.dranonex_item_discover_section_hot, 21);
    layoutIndexes.put(R.layout.dranonex_item_discover_section_special, 22);
    layoutIndexes.put(R.layout.dranonex_item_view_library_head, 23);
    layoutIndexes.put(R.layout.dranonex_layout_base_loading_view, 24);
    layoutIndexes.put(R.layout.dranonex_layout_book_page_style_selector, 25);
    layoutIndexes.put(R.layout.dranonex_layout_daily_item_info, 26);
    layoutIndexes.put(R.layout.dranonex_layout_daily_sign, 27);
    layoutIndexes.put(R.layout.dranonex_layout_inbox_event_item, 28);
    layoutIndexes.put(R.layout.dranonex_view_main_tab, 29);
  }

  /**
   * Builds a new two-element list on every call, so a caller that changes it does not affect later
   * calls. One mapper comes from the androidx data binding base adapters library and one from
   * com.chad.library, so layouts belonging to those libraries can be resolved by their own mappers
   * rather than by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view. For example, with layoutId R.layout.dranonex_dialog_quick_pay,
   * layoutIndexes gives 11, and case 11 compares the view's tag with
   * "layout/dranonex_dialog_quick_pay_0". A match returns a new QuickPayBindingImpl. An unknown
   * layoutId returns null, while a known one whose tag is missing or different throws. A null
   * result therefore always means the id is not one of the 29 layouts here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The view is read only after this lookup gives a positive index, so an unknown id returns
    // null even when the view has no tag or is null itself.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is kept as an Object. String.equals returns false for anything that is not a
      // String, so a non-String tag falls through to the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before the switch, so it never reaches
      // the IllegalArgumentException of a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. layoutIndexes holds only the values 1 to 29, each has a case,
      // and every case either returns or throws, so control never falls out of the switch.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dranonex_activity_delete_account_0".equals(tag)) {
            return new DeleteAccountBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which calls the tag's toString.
          throw new IllegalArgumentException("The tag for dranonex_activity_delete_account is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dranonex_activity_not_found_book_0".equals(tag)) {
            return new NotFoundBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_activity_not_found_book is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dranonex_activity_pass_card_0".equals(tag)) {
            return new PassCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_activity_pass_card is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dranonex_activity_read_last_0".equals(tag)) {
            return new ReadLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_activity_read_last is invalid. Received: " + tag);
        }
        // Index 5 belongs to dranonex_activity_reading_preference but builds a
        // TitleHintBindingImpl, and index 6 (dranonex_activity_redeem) builds a
        // CodeInputBindingImpl. Binding class names therefore do not follow the layout names here,
        // and the case body is what decides the class.
        case  5: {
          if ("layout/dranonex_activity_reading_preference_0".equals(tag)) {
            return new TitleHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_activity_reading_preference is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dranonex_activity_redeem_0".equals(tag)) {
            return new CodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_activity_redeem is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dranonex_dialog_force_login_0".equals(tag)) {
            return new ForceLoginDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_force_login is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dranonex_dialog_order_verify_fail_0".equals(tag)) {
            return new OrderVerifyFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_order_verify_fail is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dranonex_dialog_pass_card_tips_0".equals(tag)) {
            return new PassCardTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_pass_card_tips is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dranonex_dialog_pass_card_tips_night_0".equals(tag)) {
            return new PassCardTipsNightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_pass_card_tips_night is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dranonex_dialog_quick_pay_0".equals(tag)) {
            return new QuickPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_quick_pay is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dranonex_dialog_read_back_confirm_0".equals(tag)) {
            return new ReadBackConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_read_back_confirm is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dranonex_dialog_read_reward_explain_0".equals(tag)) {
            return new ReadRewardExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_read_reward_explain is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dranonex_dialog_recommend_book_0".equals(tag)) {
            return new RecommendBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_recommend_book is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dranonex_dialog_redeem_success_0".equals(tag)) {
            return new RedeemSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_dialog_redeem_success is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dranonex_fragment_inbox_event_0".equals(tag)) {
            return new InboxEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_fragment_inbox_event is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dranonex_fragment_pass_card_history_0".equals(tag)) {
            return new PassCardHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_fragment_pass_card_history is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dranonex_item_discover_banner_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_discover_banner is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dranonex_item_discover_classify_tag_0".equals(tag)) {
            return new DiscoverClassifyTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_discover_classify_tag is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dranonex_item_discover_index_0".equals(tag)) {
            return new DiscoverIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_discover_index is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dranonex_item_discover_section_hot_0".equals(tag)) {
            return new DiscoverSectionHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_discover_section_hot is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dranonex_item_discover_section_special_0".equals(tag)) {
            return new DiscoverSectionSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_discover_section_special is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dranonex_item_view_library_head_0".equals(tag)) {
            return new ViewLibraryHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_item_view_library_head is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dranonex_layout_base_loading_view_0".equals(tag)) {
            return new BaseLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_layout_base_loading_view is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dranonex_layout_book_page_style_selector_0".equals(tag)) {
            return new BookPageStyleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_layout_book_page_style_selector is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dranonex_layout_daily_item_info_0".equals(tag)) {
            return new DailyItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_layout_daily_item_info is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dranonex_layout_daily_sign_0".equals(tag)) {
            return new DailySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_layout_daily_sign is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dranonex_layout_inbox_event_item_0".equals(tag)) {
            return new InboxEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_layout_inbox_event_item is invalid. Received: " + tag);
        }
        // Case 29 is the highest index. A 30th layout needs a case 30 here with its own tag string
        // and binding class.
        case  29: {
          if ("layout/dranonex_view_main_tab_0".equals(tag)) {
            return new MainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dranonex_view_main_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIndexes returned 0, that is, for a layoutId this mapper does not
    // hold.
    return null;
  }

  /**
   * Array form for layouts with several root views. It checks the array, the layout id and the
   * first view's tag in that order, and every path that does not throw ends in null, so this class
   * never builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Unknown layout ids return null here, the same as in the single-view getDataBinder.
    if(!(localizedLayoutId > 0)) {
      return null;
    }
    // Only views[0] is inspected. The tags of any further views in the array are never read.
    Object tag = views[0].getTag();
    // As in the single-view getDataBinder, a known layout whose first view has no tag throws instead of returning null.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Reached for a known layout id whose first view has any non-null tag. No tag string is
    // compared on this path.
    return null;
  }

  /**
   * Turns a root tag into its layout id. For example, "layout/dranonex_layout_daily_sign_0" gives
   * R.layout.dranonex_layout_daily_sign. Both a null tag and a tag absent from LayoutTagMap give
   * 0. Passing that 0 on to getDataBinder returns null, because Android resource ids are never 0
   * and so 0 is not a key in layoutIndexes.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 without touching the map. The map holds no null key, so the result would be 0
    // either way.
    if (tag == null) {
      return 0;
    }
    // Values are boxed Integers, and a null here means the tag is not in the table.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unboxing happens only when tmpVal is non-null, since unboxing null would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are kept here, so every id is unknown.
    return null;
  }

  /**
   * The reverse lookup, from tag string to R.layout id, used by getLayoutId. The keys must match the strings
   * compared in getDataBinder character for character, including the "_0" suffix. Otherwise
   * getLayoutId and getDataBinder disagree
   * about which layouts exist.
   */
  public static class LayoutTagMap {

    /**
     * The map is filled once by the static block below, when LayoutTagMap is first used, typically
     * by getLayoutId. HashMap rounds the initial capacity 29 up to 32, and with the default 0.75
     * load factor the threshold is 24, so the 25th put triggers one resize.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(29);

    static {
      // Each key is the exact string that the matching case in getDataBinder compares. It is
      // paired with the same R.layout constant that layoutIndexes maps to that case's index, as
      // here with R.layout.dranonex_activity_delete_account and index 1.
      layoutTags.put("layout/dranonex_activity_delete_account_0", R.layout.dranonex_activity_delete_account);
      layoutTags.put("layout/dranonex_activity_not_found_book_0", R.layout.dranonex_activity_not_found_book);
      layoutTags.put("layout/dranonex_activity_pass_card_0", R.layout.dranonex_activity_pass_card);
      layoutTags.put("layout/dranonex_activity_read_last_0", R.layout.dranonex_activity_read_last);
      layoutTags.put("layout/dranonex_activity_reading_preference_0", R.layout.dranonex_activity_reading_preference);
      layoutTags.put("layout/dranonex_activity_redeem_0", R.layout.dranonex_activity_redeem);
      layoutTags.put("layout/dranonex_dialog_force_login_0", R.layout.dranonex_dialog_force_login);
      layoutTags.put("layout/dranonex_dialog_order_verify_fail_0", R.layout.dranonex_dialog_order_verify_fail);
      layoutTags.put("layout/dranonex_dialog_pass_card_tips_0", R.layout.dranonex_dialog_pass_card_tips);
      layoutTags.put("layout/dranonex_dialog_pass_card_tips_night_0", R.layout.dranonex_dialog_pass_card_tips_night);
      layoutTags.put("layout/dranonex_dialog_quick_pay_0", R.layout.dranonex_dialog_quick_pay);
      layoutTags.put("layout/dranonex_dialog_read_back_confirm_0", R.layout.dranonex_dialog_read_back_confirm);
      layoutTags.put("layout/dranonex_dialog_read_reward_explain_0", R.layout.dranonex_dialog_read_reward_explain);
      layoutTags.put("layout/dranonex_dialog_recommend_book_0", R.layout.dranonex_dialog_recommend_book);
      layoutTags.put("layout/dranonex_dialog_redeem_success_0", R.layout.dranonex_dialog_redeem_success);
      layoutTags.put("layout/dranonex_fragment_inbox_event_0", R.layout.dranonex_fragment_inbox_event);
      layoutTags.put("layout/dranonex_fragment_pass_card_history_0", R.layout.dranonex_fragment_pass_card_history);
      layoutTags.put("layout/dranonex_item_discover_banner_0", R.layout.dranonex_item_discover_banner);
      layoutTags.put("layout/dranonex_item_discover_classify_tag_0", R.layout.dranonex_item_discover_classify_tag);
      layoutTags.put("layout/dranonex_item_discover_index_0", R.layout.dranonex_item_discover_index);
      layoutTags.put("layout/dranonex_item_discover_section_hot_0", R.layout.dranonex_item_discover_section_hot);
      layoutTags.put("layout/dranonex_item_discover_section_special_0", R.layout.dranonex_item_discover_section_special);
      layoutTags.put("layout/dranonex_item_view_library_head_0", R.layout.dranonex_item_view_library_head);
      layoutTags.put("layout/dranonex_layout_base_loading_view_0", R.layout.dranonex_layout_base_loading_view);
      layoutTags.put("layout/dranonex_layout_book_page_style_selector_0", R.layout.dranonex_layout_book_page_style_selector);
      layoutTags.put("layout/dranonex_layout_daily_item_info_0", R.layout.dranonex_layout_daily_item_info);
      layoutTags.put("layout/dranonex_layout_daily_sign_0", R.layout.dranonex_layout_daily_sign);
      layoutTags.put("layout/dranonex_layout_inbox_event_item_0", R.layout.dranonex_layout_inbox_event_item);
      // Last of the 29 entries. A repeated key in this block would overwrite the earlier value, so
      // the table would end up with fewer than 29 entries.
      layoutTags.put("layout/dranonex_view_main_tab_0", R.layout.dranonex_view_main_tab);
    }
  }
}
