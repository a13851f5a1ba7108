/*
 * Resolves data binding requests for this module's layouts. A layout resource id is first turned
 * into a dense index from 1 to 64 by layoutIdToIndex. That index picks a switch case in one of two
 * group methods, and the case builds the binding object after checking that the root view's tag is
 * the expected "layout/<name>_0" string. getLayoutId runs the reverse path, from such a tag back
 * to the resource id, through InnerLayoutIdLookup, while convertBrIdToString maps a small integer
 * id to a name through InnerBrLookup. collectDependencies supplies two further mappers from other
 * packages, and the methods here only read the tables, which are filled once in static
 * initializers.
 */
package com.pelmebex.parknine;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override below is a lookup over static tables with no per-instance state, so any instance
 * answers the same way as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to its dense index 1..64, and the switch statements use that
   * index rather than the resource id. SparseIntArray.get returns 0 for an absent key, which is
   * why index 0 is never assigned and why callers test for a value greater than 0. The initial
   * capacity of 64 equals the number of entries.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(64);

  static {
    // Indexes must stay consecutive and line up with the case labels: index 1 here is case 1 in
    // createBindingsFirstGroup, and index 51 is case 51 in createBindingsSecondGroup. Adding a
    // layout takes an entry here, a matching case with its tag literal, and the same tag as a key
    // in InnerLayoutIdLookup.
    layoutIdToIndex.put(R.layout.activity_add_team_member, 1);
    layoutIdToIndex.put(R.layout.activity_add_team_member_search_list, 2);
    layoutIdToIndex.put(R.layout.activity_audiorecord, 3);
    layoutIdToIndex.put(R.layout.activity_bills, 4);
    layoutIdToIndex.put(R.layout.activity_bills_gift, 5);
    layoutIdToIndex.put(R.layout.activity_chat_room, 6);
    layoutIdToIndex.put(R.layout.activity_create_team_message, 7);
    layoutIdToIndex.put(R.layout.activity_decoration_store, 8);
    layoutIdToIndex.put(R.layout.activity_friend_black_list_manage, 9);
    layoutIdToIndex.put(R.layout.activity_invite_friend, 10);
    layoutIdToIndex.put(R.layout.activity_ktv_search_song, 11);
    layoutIdToIndex.put(R.layout.activity_ktv_select_song, 12);
    layoutIdToIndex.put(R.layout.activity_ktv_song_list, 13);
    layoutIdToIndex.put(R.layout.activity_login, 14);
    layoutIdToIndex.put(R.layout.activity_login_input_number, 15);
    layoutIdToIndex.put(R.layout.activity_lucky_money_creation, 16);
    layoutIdToIndex.put(R.layout.activity_lucky_money_detail, 17);
    layoutIdToIndex.put(R.layout.activity_my_decoration, 18);
    layoutIdToIndex.put(R.layout.activity_permission_guide, 19);
    layoutIdToIndex.put(R.layout.activity_register, 20);
    layoutIdToIndex.put(R.layout.activity_room_setting, 21);
    layoutIdToIndex.put(R.layout.activity_room_title_edit, 22);
    layoutIdToIndex.put(R.layout.activity_select_friend, 23);
    layoutIdToIndex.put(R.layout.activity_team_management, 24);
    layoutIdToIndex.put(R.layout.activity_team_member_list, 25);
    layoutIdToIndex.put(R.layout.activity_team_member_search_list, 26);
    layoutIdToIndex.put(R.layout.activity_update_team_name, 27);
    layoutIdToIndex.put(R.layout.activity_withdraw_bills, 28);
    layoutIdToIndex.put(R.layout.dialog_bottom_gift, 29);
    layoutIdToIndex.put(R.layout.dialog_buy_car, 30);
    layoutIdToIndex.put(R.layout.dialog_gift_all_service, 31);
    layoutIdToIndex.put(R.layout.dialog_gift_all_service_level_one, 32);
    layoutIdToIndex.put(R.layout.dialog_gift_all_service_level_three, 33);
    layoutIdToIndex.put(R.layout.dialog_gift_all_service_level_two, 34);
    layoutIdToIndex.put(R.layout.dialog_ktv_commit_error, 35);
    layoutIdToIndex.put(R.layout.dialog_ktv_select_song, 36);
    layoutIdToIndex.put(R.layout.dialog_level_up, 37);
    layoutIdToIndex.put(R.layout.dialog_room_more, 38);
    layoutIdToIndex.put(R.layout.dialog_user_info, 39);
    layoutIdToIndex.put(R.layout.fragment_my_car, 40);
    layoutIdToIndex.put(R.layout.fragment_rexylerview_bind, 41);
    layoutIdToIndex.put(R.layout.fragment_room_contribute, 42);
    layoutIdToIndex.put(R.layout.fragment_room_contribute_tab, 43);
    layoutIdToIndex.put(R.layout.fragment_team_list, 44);
    layoutIdToIndex.put(R.layout.fragment_xrexylerview, 45);
    layoutIdToIndex.put(R.layout.header_team_currency_bill, 46);
    layoutIdToIndex.put(R.layout.item_add_team_member, 47);
    layoutIdToIndex.put(R.layout.item_bg, 48);
    layoutIdToIndex.put(R.layout.item_car_shop, 49);
    layoutIdToIndex.put(R.layout.item_head_wear, 50);
    layoutIdToIndex.put(R.layout.item_lucky_money_member_list, 51);
    layoutIdToIndex.put(R.layout.item_my_bg, 52);
    layoutIdToIndex.put(R.layout.item_my_head_wear, 53);
    layoutIdToIndex.put(R.layout.item_room_theme, 54);
    layoutIdToIndex.put(R.layout.item_team_list, 55);
    layoutIdToIndex.put(R.layout.item_team_member_list, 56);
    layoutIdToIndex.put(R.layout.item_team_weekly_bill_transcation_record, 57);
    layoutIdToIndex.put(R.layout.layout_home_notice, 58);
    layoutIdToIndex.put(R.layout.list_item_friend, 59);
    layoutIdToIndex.put(R.layout.list_item_ktv_search, 60);
    layoutIdToIndex.put(R.layout.list_item_ktv_select, 61);
    layoutIdToIndex.put(R.layout.list_item_ktv_song, 62);
    layoutIdToIndex.put(R.layout.list_item_price, 63);
    // Index 64 is the highest in use. Because the second group covers indexes 51 to 100, up to 36
    // more layouts fit before getDataBinder would need a branch for a third group.
    layoutIdToIndex.put(R.layout.list_item_room_black, 64);
  }

  /**
   * Builds the binding for a single inflated root view in four steps: translate the resource id,
   * insist on a tag, route by group, then let the group method check the tag and construct the
   * binding. Any layout id missing from layoutIdToIndex gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // A layout id from another package, or any unknown id, reads back as 0 here, so it returns
    // null without its view's tag ever being read.
    if(localizedLayoutId > 0) {
      // The tag is fetched only for known layouts, and it is the value the group methods compare
      // against their "layout/<name>_0" literals.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with a RuntimeException instead of falling
      // through to the null return, which would look the same as an unknown layout id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 layouts
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked example: index 50 gives (50 - 1) / 50 = 0 and goes to the first group, index 51
      // gives 50 / 50 = 1 and goes to the second, and index 64 gives 63 / 50 = 1. Integer division
      // truncates, so indexes 1..50 form group 0 and 51..100 form group 1.
      if(groupIndex == 0) {
        // The group method both checks the tag and builds the binding, so this call can throw
        // IllegalArgumentException rather than return.
        return createBindingsFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Only two groups have branches. An index above 100 would give a groupIndex of 2 or more,
      // match neither test and reach the null return although its layout is known.
      if(groupIndex == 1) {
        return createBindingsSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Null means this mapper produced no binding for the given id.
    return null;
  }

  /**
   * Handles indexes 1 to 50. Each case compares the tag with the single literal for its layout
   * and, on a match, constructs the binding class named in that case from the component and root
   * view. Any other tag throws IllegalArgumentException carrying the received value. getDataBinder
   * has already rejected a null tag before calling here.
   */
  private final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense index from layoutIdToIndex, not the raw resource id; a resource id
    // passed here would miss every case and return null.
    switch(internalId) {
      // Case 1 pairs with index 1 in layoutIdToIndex, the activity_add_team_member layout, and
      // accepts only that layout's tag string.
      case 1: {
        // String.equals on the literal is false for any tag that is not a String, so a tag of
        // another type ends in the exception below instead of a ClassCastException.
        if("layout/activity_add_team_member_0".equals(tag)) {
          // The binding receives the same component that was passed to getDataBinder, along with
          // the root view whose tag has just been matched.
          return new com.pelmebex.parknine.databinding.MemberListBindingImpl(component, view);
        }
        // Reaching this throw means the layout was recognized but its root carries another tag,
        // for example "layout/activity_bills_0" arriving with index 1. The message includes the
        // received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_add_team_member is invalid. Received: " + tag);
      }
      case 2: {
        if("layout/activity_add_team_member_search_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.SearchMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_team_member_search_list is invalid. Received: " + tag);
      }
      case 3: {
        if("layout/activity_audiorecord_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.VoiceRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
      }
      case 4: {
        if("layout/activity_bills_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.CalendarActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
      }
      case 5: {
        if("layout/activity_bills_gift_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityBillsGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
      }
      case 6: {
        if("layout/activity_chat_room_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RoomBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
      }
      case 7: {
        if("layout/activity_create_team_message_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TeamCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_team_message is invalid. Received: " + tag);
      }
      case 8: {
        if("layout/activity_decoration_store_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.CarShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_decoration_store is invalid. Received: " + tag);
      }
      case 9: {
        if("layout/activity_friend_black_list_manage_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ImageRecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_black_list_manage is invalid. Received: " + tag);
      }
      case 10: {
        if("layout/activity_invite_friend_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TitleBarClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case 11: {
        if("layout/activity_ktv_search_song_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityKtvSearchSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
      }
      case 12: {
        if("layout/activity_ktv_select_song_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RefreshListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
      }
      case 13: {
        if("layout/activity_ktv_song_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityKtvSongListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
      }
      case 14: {
        if("layout/activity_login_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.LoginFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 15: {
        if("layout/activity_login_input_number_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.LoginFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_input_number is invalid. Received: " + tag);
      }
      case 16: {
        if("layout/activity_lucky_money_creation_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.LuckyMoneySendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_money_creation is invalid. Received: " + tag);
      }
      case 17: {
        if("layout/activity_lucky_money_detail_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.LuckyMoneyDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_money_detail is invalid. Received: " + tag);
      }
      case 18: {
        if("layout/activity_my_decoration_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityMyDecorationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
      }
      case 19: {
        if("layout/activity_permission_guide_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.SettingsItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
      }
      case 20: {
        if("layout/activity_register_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ClickTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 21: {
        if("layout/activity_room_setting_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RoomSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      case 22: {
        if("layout/activity_room_title_edit_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.EditTitleDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
      }
      case 23: {
        if("layout/activity_select_friend_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TitleIndicatorPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
      }
      case 24: {
        if("layout/activity_team_management_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityTeamManagementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_management is invalid. Received: " + tag);
      }
      case 25: {
        if("layout/activity_team_member_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.MemberListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_member_list is invalid. Received: " + tag);
      }
      case 26: {
        if("layout/activity_team_member_search_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ActivityTeamMemberSearchListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_member_search_list is invalid. Received: " + tag);
      }
      case 27: {
        if("layout/activity_update_team_name_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TeamNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_team_name is invalid. Received: " + tag);
      }
      case 28: {
        if("layout/activity_withdraw_bills_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.DatePagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
      }
      case 29: {
        if("layout/dialog_bottom_gift_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.GiftDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_gift is invalid. Received: " + tag);
      }
      case 30: {
        if("layout/dialog_buy_car_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.CarBuyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_car is invalid. Received: " + tag);
      }
      case 31: {
        if("layout/dialog_gift_all_service_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.DialogGiftAllServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
      }
      case 32: {
        if("layout/dialog_gift_all_service_level_one_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.GiftReceiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
      }
      case 33: {
        if("layout/dialog_gift_all_service_level_three_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.GiftNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
      }
      case 34: {
        if("layout/dialog_gift_all_service_level_two_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.GiftMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
      }
      case 35: {
        if("layout/dialog_ktv_commit_error_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ErrorsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
      }
      case 36: {
        if("layout/dialog_ktv_select_song_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.MusicThanksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
      }
      case 37: {
        if("layout/dialog_level_up_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.DialogLevelUpBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
      }
      case 38: {
        if("layout/dialog_room_more_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.KtvMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_more is invalid. Received: " + tag);
      }
      case 39: {
        if("layout/dialog_user_info_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.DialogUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
      }
      case 40: {
        if("layout/fragment_my_car_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RecyclerStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_car is invalid. Received: " + tag);
      }
      case 41: {
        if("layout/fragment_rexylerview_bind_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
      }
      case 42: {
        if("layout/fragment_room_contribute_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TabViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_contribute is invalid. Received: " + tag);
      }
      case 43: {
        if("layout/fragment_room_contribute_tab_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.FragmentRoomContributeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_contribute_tab is invalid. Received: " + tag);
      }
      case 44: {
        if("layout/fragment_team_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.FragmentTeamListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
      }
      case 45: {
        if("layout/fragment_xrexylerview_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.RecyclerRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
      }
      case 46: {
        if("layout/header_team_currency_bill_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TeamCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_team_currency_bill is invalid. Received: " + tag);
      }
      case 47: {
        if("layout/item_add_team_member_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.FamilyMemberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_team_member is invalid. Received: " + tag);
      }
      case 48: {
        if("layout/item_bg_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.BgInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bg is invalid. Received: " + tag);
      }
      case 49: {
        if("layout/item_car_shop_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.CarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
      }
      // Index 50 is the last one this method handles. Index 51 goes to createBindingsSecondGroup
      // through the grouping arithmetic in getDataBinder.
      case 50: {
        if("layout/item_head_wear_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ItemHeadWearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. Each of the indexes 1..50 that getDataBinder
    // routes to this method has a case.
    return null;
  }

  /**
   * Handles indexes 51 to 64 with the same tag check and construction pattern as the first group.
   * Cases for indexes 65 through 100 would also belong here.
   */
  private final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The labels continue from 51 rather than restarting at 1, because getDataBinder passes
      // internalId through unchanged.
      case 51: {
        if("layout/item_lucky_money_member_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.NobleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lucky_money_member_list is invalid. Received: " + tag);
      }
      case 52: {
        if("layout/item_my_bg_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ItemMyBgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_bg is invalid. Received: " + tag);
      }
      case 53: {
        if("layout/item_my_head_wear_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.HeadWearItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
      }
      case 54: {
        if("layout/item_room_theme_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ThemeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_theme is invalid. Received: " + tag);
      }
      case 55: {
        if("layout/item_team_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.TeamItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_list is invalid. Received: " + tag);
      }
      case 56: {
        if("layout/item_team_member_list_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ItemTeamMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_member_list is invalid. Received: " + tag);
      }
      case 57: {
        if("layout/item_team_weekly_bill_transcation_record_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ItemTeamWeeklyBillTranscationRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_weekly_bill_transcation_record is invalid. Received: " + tag);
      }
      case 58: {
        if("layout/layout_home_notice_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.NoticeCirclesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_notice is invalid. Received: " + tag);
      }
      case 59: {
        if("layout/list_item_friend_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.UserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
      }
      case 60: {
        if("layout/list_item_ktv_search_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.KtvMusicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
      }
      case 61: {
        if("layout/list_item_ktv_select_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.KtvMusicInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
      }
      case 62: {
        if("layout/list_item_ktv_song_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ListItemKtvSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
      }
      case 63: {
        if("layout/list_item_price_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.ListItemPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
      }
      // Index 64 is the highest value in layoutIdToIndex, so this is the last case that a call
      // from getDataBinder can reach.
      case 64: {
        if("layout/list_item_room_black_0".equals(tag)) {
          return new com.pelmebex.parknine.databinding.UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_room_black is invalid. Received: " + tag);
      }
    }
    // Indexes 65 to 100 would be routed here by the grouping, but they have no case and end at
    // this null.
    return null;
  }

  /**
   * Returns the mappers of two other packages: one from the data binding base adapters library and
   * one from the xchat_android_library package. This lets layouts and ids defined there be
   * resolved alongside the ones mapped here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list, sized for its two entries, is built on every call, so changing a returned list
    // has no effect on later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.xchat_android_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for a layout given as several root views. For a known layout it only confirms that the
   * first view has a tag, and it returns null whenever it does not throw, so none of the 64
   * layouts here get a binding through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and empty checks protect the views[0] access. With no views there is nothing to
    // inspect, and the method goes straight to the null return.
    if (views != null && views.length != 0) {
      // Uses the same test as the single-view method, where 0 from layoutIdToIndex means the
      // layout is unknown.
      if(layoutIdToIndex.get(layoutId) > 0) {
        // An untagged first view of a known layout throws, which keeps the same rule as the
        // single-view method.
        if(views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    // Every path that does not throw ends here, so even a tagged known layout gets null.
    return null;
  }

  /**
   * Reverse lookup from a root view tag such as "layout/item_bg_0" to the item_bg layout resource
   * id. Null or unknown tags give 0, the same not-found value that layoutIdToIndex uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so it never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // A tag that is not among the 64 keys, including one belonging to another package, misses here
    // and leaves tmpVal null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes tmpVal only after the null check, so a missing key yields 0 instead
    // of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id to its variable name through InnerBrLookup, a separate table from the layout
   * indexes that the switch statements use.
   */
  @Override
  public String convertBrIdToString(int internalId) {
    // SparseArray.get returns null for a key with no entry, so any id outside 0..18 comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(internalId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-layout map. As a static nested class it is initialized when getLayoutId first
   * reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in the group methods, and values are the layout
     * resource ids. Each key must match its case's literal character for character, or getLayoutId
     * and getDataBinder would disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);
    static {
      // Entries follow the same order as layoutIdToIndex, which keeps the two tables easy to
      // compare when a layout is added or removed; a HashMap lookup does not depend on insertion
      // order.
      sKeys.put("layout/activity_add_team_member_0", com.pelmebex.parknine.R.layout.activity_add_team_member);
      sKeys.put("layout/activity_add_team_member_search_list_0", com.pelmebex.parknine.R.layout.activity_add_team_member_search_list);
      sKeys.put("layout/activity_audiorecord_0", com.pelmebex.parknine.R.layout.activity_audiorecord);
      sKeys.put("layout/activity_bills_0", com.pelmebex.parknine.R.layout.activity_bills);
      sKeys.put("layout/activity_bills_gift_0", com.pelmebex.parknine.R.layout.activity_bills_gift);
      sKeys.put("layout/activity_chat_room_0", com.pelmebex.parknine.R.layout.activity_chat_room);
      sKeys.put("layout/activity_create_team_message_0", com.pelmebex.parknine.R.layout.activity_create_team_message);
      sKeys.put("layout/activity_decoration_store_0", com.pelmebex.parknine.R.layout.activity_decoration_store);
      sKeys.put("layout/activity_friend_black_list_manage_0", com.pelmebex.parknine.R.layout.activity_friend_black_list_manage);
      sKeys.put("layout/activity_invite_friend_0", com.pelmebex.parknine.R.layout.activity_invite_friend);
      sKeys.put("layout/activity_ktv_search_song_0", com.pelmebex.parknine.R.layout.activity_ktv_search_song);
      sKeys.put("layout/activity_ktv_select_song_0", com.pelmebex.parknine.R.layout.activity_ktv_select_song);
      sKeys.put("layout/activity_ktv_song_list_0", com.pelmebex.parknine.R.layout.activity_ktv_song_list);
      sKeys.put("layout/activity_login_0", com.pelmebex.parknine.R.layout.activity_login);
      sKeys.put("layout/activity_login_input_number_0", com.pelmebex.parknine.R.layout.activity_login_input_number);
      sKeys.put("layout/activity_lucky_money_creation_0", com.pelmebex.parknine.R.layout.activity_lucky_money_creation);
      sKeys.put("layout/activity_lucky_money_detail_0", com.pelmebex.parknine.R.layout.activity_lucky_money_detail);
      sKeys.put("layout/activity_my_decoration_0", com.pelmebex.parknine.R.layout.activity_my_decoration);
      sKeys.put("layout/activity_permission_guide_0", com.pelmebex.parknine.R.layout.activity_permission_guide);
      sKeys.put("layout/activity_register_0", com.pelmebex.parknine.R.layout.activity_register);
      sKeys.put("layout/activity_room_setting_0", com.pelmebex.parknine.R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_title_edit_0", com.pelmebex.parknine.R.layout.activity_room_title_edit);
      sKeys.put("layout/activity_select_friend_0", com.pelmebex.parknine.R.layout.activity_select_friend);
      sKeys.put("layout/activity_team_management_0", com.pelmebex.parknine.R.layout.activity_team_management);
      sKeys.put("layout/activity_team_member_list_0", com.pelmebex.parknine.R.layout.activity_team_member_list);
      sKeys.put("layout/activity_team_member_search_list_0", com.pelmebex.parknine.R.layout.activity_team_member_search_list);
      sKeys.put("layout/activity_update_team_name_0", com.pelmebex.parknine.R.layout.activity_update_team_name);
      sKeys.put("layout/activity_withdraw_bills_0", com.pelmebex.parknine.R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_bottom_gift_0", com.pelmebex.parknine.R.layout.dialog_bottom_gift);
      sKeys.put("layout/dialog_buy_car_0", com.pelmebex.parknine.R.layout.dialog_buy_car);
      sKeys.put("layout/dialog_gift_all_service_0", com.pelmebex.parknine.R.layout.dialog_gift_all_service);
      sKeys.put("layout/dialog_gift_all_service_level_one_0", com.pelmebex.parknine.R.layout.dialog_gift_all_service_level_one);
      sKeys.put("layout/dialog_gift_all_service_level_three_0", com.pelmebex.parknine.R.layout.dialog_gift_all_service_level_three);
      sKeys.put("layout/dialog_gift_all_service_level_two_0", com.pelmebex.parknine.R.layout.dialog_gift_all_service_level_two);
      sKeys.put("layout/dialog_ktv_commit_error_0", com.pelmebex.parknine.R.layout.dialog_ktv_commit_error);
      sKeys.put("layout/dialog_ktv_select_song_0", com.pelmebex.parknine.R.layout.dialog_ktv_select_song);
      sKeys.put("layout/dialog_level_up_0", com.pelmebex.parknine.R.layout.dialog_level_up);
      sKeys.put("layout/dialog_room_more_0", com.pelmebex.parknine.R.layout.dialog_room_more);
      sKeys.put("layout/dialog_user_info_0", com.pelmebex.parknine.R.layout.dialog_user_info);
      sKeys.put("layout/fragment_my_car_0", com.pelmebex.parknine.R.layout.fragment_my_car);
      sKeys.put("layout/fragment_rexylerview_bind_0", com.pelmebex.parknine.R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/fragment_room_contribute_0", com.pelmebex.parknine.R.layout.fragment_room_contribute);
      sKeys.put("layout/fragment_room_contribute_tab_0", com.pelmebex.parknine.R.layout.fragment_room_contribute_tab);
      sKeys.put("layout/fragment_team_list_0", com.pelmebex.parknine.R.layout.fragment_team_list);
      sKeys.put("layout/fragment_xrexylerview_0", com.pelmebex.parknine.R.layout.fragment_xrexylerview);
      sKeys.put("layout/header_team_currency_bill_0", com.pelmebex.parknine.R.layout.header_team_currency_bill);
      sKeys.put("layout/item_add_team_member_0", com.pelmebex.parknine.R.layout.item_add_team_member);
      sKeys.put("layout/item_bg_0", com.pelmebex.parknine.R.layout.item_bg);
      sKeys.put("layout/item_car_shop_0", com.pelmebex.parknine.R.layout.item_car_shop);
      sKeys.put("layout/item_head_wear_0", com.pelmebex.parknine.R.layout.item_head_wear);
      sKeys.put("layout/item_lucky_money_member_list_0", com.pelmebex.parknine.R.layout.item_lucky_money_member_list);
      sKeys.put("layout/item_my_bg_0", com.pelmebex.parknine.R.layout.item_my_bg);
      sKeys.put("layout/item_my_head_wear_0", com.pelmebex.parknine.R.layout.item_my_head_wear);
      sKeys.put("layout/item_room_theme_0", com.pelmebex.parknine.R.layout.item_room_theme);
      sKeys.put("layout/item_team_list_0", com.pelmebex.parknine.R.layout.item_team_list);
      sKeys.put("layout/item_team_member_list_0", com.pelmebex.parknine.R.layout.item_team_member_list);
      sKeys.put("layout/item_team_weekly_bill_transcation_record_0", com.pelmebex.parknine.R.layout.item_team_weekly_bill_transcation_record);
      sKeys.put("layout/layout_home_notice_0", com.pelmebex.parknine.R.layout.layout_home_notice);
      sKeys.put("layout/list_item_friend_0", com.pelmebex.parknine.R.layout.list_item_friend);
      sKeys.put("layout/list_item_ktv_search_0", com.pelmebex.parknine.R.layout.list_item_ktv_search);
      sKeys.put("layout/list_item_ktv_select_0", com.pelmebex.parknine.R.layout.list_item_ktv_select);
      sKeys.put("layout/list_item_ktv_song_0", com.pelmebex.parknine.R.layout.list_item_ktv_song);
      sKeys.put("layout/list_item_price_0", com.pelmebex.parknine.R.layout.list_item_price);
      // This is the last of 64 entries, one for each key in layoutIdToIndex.
      sKeys.put("layout/list_item_room_black_0", com.pelmebex.parknine.R.layout.list_item_room_black);
    }
  }

  /**
   * Holds the id-to-name table that convertBrIdToString reads, initialized on the first call to
   * that method.
   */
  private static class InnerBrLookup {
    /**
     * Holds 19 entries with dense keys 0 through 18, and the initial capacity equals the entry
     * count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);
    static {
      // Key 0 maps to "_all", and keys 1 to 18 hold names in ascending alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bgInfo");
      sKeys.put(2, "carInfo");
      sKeys.put(3, "click");
      sKeys.put(4, "giftBean");
      sKeys.put(5, "headWearInfo");
      sKeys.put(6, "isExper");
      sKeys.put(7, "isLimit");
      sKeys.put(8, "isSelf");
      sKeys.put(9, "memberInfo");
      sKeys.put(10, "musicInfo");
      sKeys.put(11, "position");
      sKeys.put(12, "prizeRecord");
      sKeys.put(13, "teamInfo");
      sKeys.put(14, "transactionRecordInfo");
      sKeys.put(15, "userInfo");
      sKeys.put(16, "viewModel");
      // "viewModel" and "viewmodel" differ only in letter case, and they sit under separate keys,
      // 16 and 17.
      sKeys.put(17, "viewmodel");
      // Key 18 is the highest, so convertBrIdToString returns null for 19 and above as well as for
      // negative ids.
      sKeys.put(18, "visible");
    }
  }
}
