/*
 * Maps the app's layout resources to their binding classes in both directions, living in the
 * package of Android's data binding library. getLayoutId turns a view's tag string into an
 * R.layout id, returning 0 for anything unknown. getDataBinder takes such an id and the view built
 * from that layout, and returns a ViewDataBinding by calling the matching class's static bind
 * method, or null for an unknown id. convertBrIdToString turns a small integer variable id into
 * its name through a fixed array. The class keeps no per-call state, so calls need no order. The
 * two switches must be kept in step, because a tag resolved by one is useless unless the other
 * also has a case for its layout.
 */
package android.databinding;

import android.view.View;

import com.welvonia.affine.databinding.ActivityAboutUsBinding;
import com.welvonia.affine.databinding.ActivityAddCreateSucceedBinding;
import com.welvonia.affine.databinding.ActivityAddHelpFamilyBinding;
import com.welvonia.affine.databinding.ActivityAddHelpSucceedBinding;
import com.welvonia.affine.databinding.ActivityAddNewFamilyBinding;
import com.welvonia.affine.databinding.ActivityCloseLoopDetailBinding;
import com.welvonia.affine.databinding.ActivityCloseloopMsgBinding;
import com.welvonia.affine.databinding.ActivityDaiguanHelpBinding;
import com.welvonia.affine.databinding.ActivityEnergyNotesDetailBinding;
import com.welvonia.affine.databinding.ActivityEnergyNotesIssueBinding;
import com.welvonia.affine.databinding.ActivityEnergyNotesListBinding;
import com.welvonia.affine.databinding.ActivityEstablishBinding;
import com.welvonia.affine.databinding.ActivityFamilyAlbumLxyBinding;
import com.welvonia.affine.databinding.ActivityFamilyAlbumMenuLxyBinding;
import com.welvonia.affine.databinding.ActivityFamilyAlbumMenuTwoLxyBinding;
import com.welvonia.affine.databinding.ActivityFamilyAlbumTheViewerBinding;
import com.welvonia.affine.databinding.ActivityForgetPwdBinding;
import com.welvonia.affine.databinding.ActivityGenealogyBinding;
import com.welvonia.affine.databinding.ActivityGenealogyListBinding;
import com.welvonia.affine.databinding.ActivityGenealogyUpdataLodingBinding;
import com.welvonia.affine.databinding.ActivityHydrophilicGroupIssueBinding;
import com.welvonia.affine.databinding.ActivityInvite1Binding;
import com.welvonia.affine.databinding.ActivityInviteBinding;
import com.welvonia.affine.databinding.ActivityLxyBindingBinding;
import com.welvonia.affine.databinding.ActivityLxyLoginBinding;
import com.welvonia.affine.databinding.ActivityLxyPhotoBinding;
import com.welvonia.affine.databinding.ActivityLxyPwdLoginBinding;
import com.welvonia.affine.databinding.ActivityLxyTrackDetailsBinding;
import com.welvonia.affine.databinding.ActivityLxyTrackIssueBinding;
import com.welvonia.affine.databinding.ActivityNewAddHelpFamilyBinding;
import com.welvonia.affine.databinding.ActivityNewCreateSecondCardBinding;
import com.welvonia.affine.databinding.ActivityNewGroupNewFriendsBinding;
import com.welvonia.affine.databinding.ActivityNewPersonalDtBinding;
import com.welvonia.affine.databinding.ActivityPhotoExamineBinding;
import com.welvonia.affine.databinding.ActivityPreviewpictureBinding;
import com.welvonia.affine.databinding.ActivityQqChatLayoutBinding;
import com.welvonia.affine.databinding.ActivityRemindAllListBinding;
import com.welvonia.affine.databinding.ActivityRemindBinding;
import com.welvonia.affine.databinding.ActivityRemindDetailsBinding;
import com.welvonia.affine.databinding.ActivitySendDynamicsBinding;
import com.welvonia.affine.databinding.ActivitySettingForgetPwdBinding;
import com.welvonia.affine.databinding.ActivityShareBinding;
import com.welvonia.affine.databinding.ActivityTestBinding;
import com.welvonia.affine.databinding.ActivityThemBinding;
import com.welvonia.affine.databinding.ActivityTimeCapsuleDetailsBinding;
import com.welvonia.affine.databinding.ActivityTimeCapsuleIssueBinding;
import com.welvonia.affine.databinding.ActivityTimeCapsuleMainBinding;
import com.welvonia.affine.databinding.ActivityTrackBinding;
import com.welvonia.affine.databinding.ActivityVoicListBinding;
import com.welvonia.affine.databinding.ActivityWebviewBinding;
import com.welvonia.affine.databinding.ActivtiySendTimeCapsuleBinding;
import com.welvonia.affine.databinding.DialogActivityFrendNotifyBinding;
import com.welvonia.affine.databinding.DialogAddFriendsBinding;
import com.welvonia.affine.databinding.DialogBindingMobileBinding;
import com.welvonia.affine.databinding.DialogCombinatorsBinding;
import com.welvonia.affine.databinding.DialogDelectBinding;
import com.welvonia.affine.databinding.DialogFragmentAvoiceBinding;
import com.welvonia.affine.databinding.DialogFragmentCommunicationBinding;
import com.welvonia.affine.databinding.DialogFragmentPhotoBinding;
import com.welvonia.affine.databinding.DialogNichengBinding;
import com.welvonia.affine.databinding.DialogSatelliteMenuBinding;
import com.welvonia.affine.databinding.DialogShowGuideBinding;
import com.welvonia.affine.databinding.FragmentCloseLoopBinding;
import com.welvonia.affine.databinding.FragmentHomeBinding;
import com.welvonia.affine.databinding.FragmentHydrophilcGroupBinding;
import com.welvonia.affine.databinding.FragmentIssueImageBinding;
import com.welvonia.affine.databinding.FragmentIssueRecordBinding;
import com.welvonia.affine.databinding.FragmentLxyCloseloopBinding;
import com.welvonia.affine.databinding.FragmentLxyNewList1Binding;
import com.welvonia.affine.databinding.FragmentQinheBinding;
import com.welvonia.affine.databinding.FragmentQqImAddressBookBinding;
import com.welvonia.affine.databinding.FragmentQqImUserListBinding;
import com.welvonia.affine.databinding.FragmentQtMainBinding;
import com.welvonia.affine.databinding.FragmentUserBinding;
import com.welvonia.affine.databinding.ItemCloseLoopCommentBinding;
import com.welvonia.affine.databinding.ItemClostLoopBinding;
import com.welvonia.affine.databinding.ItemCommunicatBinding;
import com.welvonia.affine.databinding.ItemDialogPhotoBinding;
import com.welvonia.affine.databinding.ItemEnergyNotesListBinding;
import com.welvonia.affine.databinding.ItemFamilyAlbumItemLxyBinding;
import com.welvonia.affine.databinding.ItemFamilyAlbumLxyBinding;
import com.welvonia.affine.databinding.ItemFamilyAlbumMenuBinding;
import com.welvonia.affine.databinding.ItemFamilyAlbumTwoItemBinding;
import com.welvonia.affine.databinding.ItemFamilyBinding;
import com.welvonia.affine.databinding.ItemFamilyTwoBinding;
import com.welvonia.affine.databinding.ItemGenealogyListBinding;
import com.welvonia.affine.databinding.ItemInviteBinding;
import com.welvonia.affine.databinding.ItemIssueVideoBinding;
import com.welvonia.affine.databinding.ItemIssueimageBinding;
import com.welvonia.affine.databinding.ItemItemTrackBinding;
import com.welvonia.affine.databinding.ItemLxyClostLoopBinding;
import com.welvonia.affine.databinding.ItemLxyQtmainlistBinding;
import com.welvonia.affine.databinding.ItemPhotplayoutBinding;
import com.welvonia.affine.databinding.ItemPublishedGridaXBinding;
import com.welvonia.affine.databinding.ItemQtMainListNewBinding;
import com.welvonia.affine.databinding.ItemQtMainTopBinding;
import com.welvonia.affine.databinding.ItemRemindBinding;
import com.welvonia.affine.databinding.ItemTestBinding;
import com.welvonia.affine.databinding.ItemTimrCapsuleMainBinding;
import com.welvonia.affine.databinding.ItemTrackBinding;
import com.welvonia.affine.databinding.ItemVoiceBinding;
import com.welvonia.affine.databinding.LayoutIssueBottenBinding;
import com.welvonia.affine.databinding.LayoutQinheMoreBinding;

/**
 * Stateless lookup class: every method reads only its arguments and compile-time constants, so one
 * instance can serve any number of callers and calls may come in any order.
 */
class DataBinderMapper {

  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Chooses the binding class purely from layoutId and never inspects the view. The caller must
   * pass a view that really was inflated from that layout, with the component that binding should
   * use. Each known id returns at once from its own case, so no break statements are needed. An id
   * with no case falls out of the switch and yields null, which tells the caller this mapper does
   * not handle that layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Never assigned inside the switch, since every case returns directly; it exists only so the
    // fall-through path has a null value to return.
    ViewDataBinding binding = null;
    // The case labels are R.layout constants, which Java requires to be compile-time constants in
    // a switch. Java also rejects duplicate case labels, so each layout id leads to exactly one
    // binding class here. The cases are listed by layout name, but their order has no effect on
    // which one runs.
    switch (layoutId) {
      // Each binding class is named after its layout in camel case with Binding appended. For
      // example, layout activity_about_us pairs with ActivityAboutUsBinding. Renaming a layout
      // therefore means renaming its class, its case here and its tag string in getLayoutId
      // together.
      case com.welvonia.affine.R.layout.activity_about_us:
        return ActivityAboutUsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_add_create_succeed:
        return ActivityAddCreateSucceedBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_add_help_family:
        return ActivityAddHelpFamilyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_add_help_succeed:
        return ActivityAddHelpSucceedBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_add_new_family:
        return ActivityAddNewFamilyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_close_loop_detail:
        return ActivityCloseLoopDetailBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_closeloop_msg:
        return ActivityCloseloopMsgBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_daiguan_help:
        return ActivityDaiguanHelpBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_energy_notes_detail:
        return ActivityEnergyNotesDetailBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_energy_notes_issue:
        return ActivityEnergyNotesIssueBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_energy_notes_list:
        return ActivityEnergyNotesListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_establish:
        return ActivityEstablishBinding.bind(view, bindingComponent);
      // These three album layouts differ only by the menu and menu_two parts of their names. Each
      // has its own class, so passing the wrong id for a view would bind it with a class expecting
      // a different set of child views.
      case com.welvonia.affine.R.layout.activity_family_album_lxy:
        return ActivityFamilyAlbumLxyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_family_album_menu_lxy:
        return ActivityFamilyAlbumMenuLxyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_family_album_menu_two_lxy:
        return ActivityFamilyAlbumMenuTwoLxyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_family_album_the_viewer:
        return ActivityFamilyAlbumTheViewerBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_forget_pwd:
        return ActivityForgetPwdBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_genealogy:
        return ActivityGenealogyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_genealogy_list:
        return ActivityGenealogyListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_genealogy_updata_loding:
        return ActivityGenealogyUpdataLodingBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_hydrophilic_group_issue:
        return ActivityHydrophilicGroupIssueBinding.bind(view, bindingComponent);
      // activity_invite and activity_invite1 are two separate layouts with separate classes and
      // separate ids; the trailing digit is part of the name, not an index into anything.
      case com.welvonia.affine.R.layout.activity_invite:
        return ActivityInviteBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_invite1:
        return ActivityInvite1Binding.bind(view, bindingComponent);
      // The layout name already ends in binding, so the class name carries the word twice; the
      // pairing follows the same rule as every other case.
      case com.welvonia.affine.R.layout.activity_lxy_binding:
        return ActivityLxyBindingBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_lxy_login:
        return ActivityLxyLoginBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_lxy_photo:
        return ActivityLxyPhotoBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_lxy_pwd_login:
        return ActivityLxyPwdLoginBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_lxy_track_details:
        return ActivityLxyTrackDetailsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_lxy_track_issue:
        return ActivityLxyTrackIssueBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_new_add_help_family:
        return ActivityNewAddHelpFamilyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_new_create_second_card:
        return ActivityNewCreateSecondCardBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_new_group_new_friends:
        return ActivityNewGroupNewFriendsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_new_personal_dt:
        return ActivityNewPersonalDtBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_photo_examine:
        return ActivityPhotoExamineBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_previewpicture:
        return ActivityPreviewpictureBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_qq_chat_layout:
        return ActivityQqChatLayoutBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_remind:
        return ActivityRemindBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_remind_all_list:
        return ActivityRemindAllListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_remind_details:
        return ActivityRemindDetailsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_send_dynamics:
        return ActivitySendDynamicsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_setting_forget_pwd:
        return ActivitySettingForgetPwdBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_share:
        return ActivityShareBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_test:
        return ActivityTestBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_them:
        return ActivityThemBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_time_capsule_details:
        return ActivityTimeCapsuleDetailsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_time_capsule_issue:
        return ActivityTimeCapsuleIssueBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_time_capsule_main:
        return ActivityTimeCapsuleMainBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_track:
        return ActivityTrackBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_voic_list:
        return ActivityVoicListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.activity_webview:
        return ActivityWebviewBinding.bind(view, bindingComponent);
      // The layout and class keep the same spelling as each other. Correcting the spelling in one
      // place only would break the match between this case, the import and the tag string checked
      // in getLayoutId.
      case com.welvonia.affine.R.layout.activtiy_send_time_capsule:
        return ActivtiySendTimeCapsuleBinding.bind(view, bindingComponent);
      // Dialog layouts are handled exactly like activity layouts: the same view and component go
      // straight to the class's bind method, with no special handling for how the dialog is shown.
      case com.welvonia.affine.R.layout.dialog_activity_frend_notify:
        return DialogActivityFrendNotifyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_add_friends:
        return DialogAddFriendsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_binding_mobile:
        return DialogBindingMobileBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_combinators:
        return DialogCombinatorsBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_delect:
        return DialogDelectBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_fragment_avoice:
        return DialogFragmentAvoiceBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_fragment_communication:
        return DialogFragmentCommunicationBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_fragment_photo:
        return DialogFragmentPhotoBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_nicheng:
        return DialogNichengBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_satellite_menu:
        return DialogSatelliteMenuBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.dialog_show_guide:
        return DialogShowGuideBinding.bind(view, bindingComponent);
      // Fragment layouts follow the same pattern; only the layout id decides the class, so a
      // fragment view and an activity view are treated no differently here.
      case com.welvonia.affine.R.layout.fragment_close_loop:
        return FragmentCloseLoopBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_home:
        return FragmentHomeBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_hydrophilc_group:
        return FragmentHydrophilcGroupBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_issue_image:
        return FragmentIssueImageBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_issue_record:
        return FragmentIssueRecordBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_lxy_closeloop:
        return FragmentLxyCloseloopBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_lxy_new_list1:
        return FragmentLxyNewList1Binding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_qinhe:
        return FragmentQinheBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_qq_im_address_book:
        return FragmentQqImAddressBookBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_qq_im_user_list:
        return FragmentQqImUserListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_qt_main:
        return FragmentQtMainBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.fragment_user:
        return FragmentUserBinding.bind(view, bindingComponent);
      // List item layouts, bound through the same static bind call. This method is called once per
      // id and view, so binding many rows means one call, and one new binding object, per row
      // view.
      case com.welvonia.affine.R.layout.item_close_loop_comment:
        return ItemCloseLoopCommentBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_clost_loop:
        return ItemClostLoopBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_communicat:
        return ItemCommunicatBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_dialog_photo:
        return ItemDialogPhotoBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_energy_notes_list:
        return ItemEnergyNotesListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family:
        return ItemFamilyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family_album_item_lxy:
        return ItemFamilyAlbumItemLxyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family_album_lxy:
        return ItemFamilyAlbumLxyBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family_album_menu:
        return ItemFamilyAlbumMenuBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family_album_two_item:
        return ItemFamilyAlbumTwoItemBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_family_two:
        return ItemFamilyTwoBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_genealogy_list:
        return ItemGenealogyListBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_invite:
        return ItemInviteBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_issue_video:
        return ItemIssueVideoBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_issueimage:
        return ItemIssueimageBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_item_track:
        return ItemItemTrackBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_lxy_clost_loop:
        return ItemLxyClostLoopBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_lxy_qtmainlist:
        return ItemLxyQtmainlistBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_photplayout:
        return ItemPhotplayoutBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_published_grida_x:
        return ItemPublishedGridaXBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_qt_main_list_new:
        return ItemQtMainListNewBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_qt_main_top:
        return ItemQtMainTopBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_remind:
        return ItemRemindBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_test:
        return ItemTestBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_timr_capsule_main:
        return ItemTimrCapsuleMainBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_track:
        return ItemTrackBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.item_voice:
        return ItemVoiceBinding.bind(view, bindingComponent);
      // The last two cases cover layouts whose names start with layout_; they are mapped the same
      // way as the named activity, dialog, fragment and item layouts above.
      case com.welvonia.affine.R.layout.layout_issue_botten:
        return LayoutIssueBottenBinding.bind(view, bindingComponent);
      case com.welvonia.affine.R.layout.layout_qinhe_more:
        return LayoutQinheMoreBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, and binding is still null at this point.
    return binding;
  }

  /**
   * Overload for a binding spread over several root views; it returns null for every input, so
   * none of the layouts mapped above is bound from a view array through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a view's tag string, such as layout/activity_track_0, to the R.layout id of the
   * layout it names. The ids returned are the same constants that getDataBinder switches on, so a
   * resolved tag can be handed straight to it. It returns 0 for a null tag or for any string not
   * listed exactly, including one that differs only in case or suffix. 0 is not a valid Android
   * resource id, so it cannot be confused with a real layout.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw a NullPointerException on null.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hash first lets each lookup do one integer switch and at most one
    // full string comparison, instead of comparing the tag with every listed string in turn.
    final int code = tag.hashCode();
    // Each case constant is the hashCode of the literal string compared inside that case, and the
    // cases are sorted by that value in ascending order. The order does not change the result.
    // Adding a layout means adding a case whose constant is the new string's String.hashCode
    // value. If two listed strings ever shared a hash, they would have to go into the same case
    // with two equals checks, because Java allows no duplicate labels.
    switch(code) {
      // Worked trace: the tag layout/activity_forget_pwd_0 has a hash equal to this case's
      // constant, passes the equals check and returns R.layout.activity_forget_pwd. A different
      // string with the same hash would land here too, fail equals and break.
      case -2068280089: {
        if(tag.equals("layout/activity_forget_pwd_0")) {
          return com.welvonia.affine.R.layout.activity_forget_pwd;
        }
        // Breaking instead of falling through is right: a failed equals means the tag is not any
        // listed string, since no other case shares this hash, so control goes to the final return
        // 0.
        break;
      }
      case -1978130135: {
        if(tag.equals("layout/fragment_lxy_new_list1_0")) {
          return com.welvonia.affine.R.layout.fragment_lxy_new_list1;
        }
        break;
      }
      case -1973519606: {
        if(tag.equals("layout/activity_add_help_family_0")) {
          return com.welvonia.affine.R.layout.activity_add_help_family;
        }
        break;
      }
      case -1833437223: {
        if(tag.equals("layout/activity_lxy_track_issue_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_track_issue;
        }
        break;
      }
      case -1823372192: {
        if(tag.equals("layout/activity_energy_notes_issue_0")) {
          return com.welvonia.affine.R.layout.activity_energy_notes_issue;
        }
        break;
      }
      case -1822067900: {
        if(tag.equals("layout/item_lxy_qtmainlist_0")) {
          return com.welvonia.affine.R.layout.item_lxy_qtmainlist;
        }
        break;
      }
      case -1805542347: {
        if(tag.equals("layout/item_qt_main_top_0")) {
          return com.welvonia.affine.R.layout.item_qt_main_top;
        }
        break;
      }
      case -1798744932: {
        if(tag.equals("layout/fragment_qt_main_0")) {
          return com.welvonia.affine.R.layout.fragment_qt_main;
        }
        break;
      }
      case -1646972591: {
        if(tag.equals("layout/activity_track_0")) {
          return com.welvonia.affine.R.layout.activity_track;
        }
        break;
      }
      case -1550959611: {
        if(tag.equals("layout/activity_hydrophilic_group_issue_0")) {
          return com.welvonia.affine.R.layout.activity_hydrophilic_group_issue;
        }
        break;
      }
      case -1519615783: {
        if(tag.equals("layout/activity_add_create_succeed_0")) {
          return com.welvonia.affine.R.layout.activity_add_create_succeed;
        }
        break;
      }
      case -1519525455: {
        if(tag.equals("layout/activity_family_album_the_viewer_0")) {
          return com.welvonia.affine.R.layout.activity_family_album_the_viewer;
        }
        break;
      }
      case -1506004950: {
        if(tag.equals("layout/item_communicat_0")) {
          return com.welvonia.affine.R.layout.item_communicat;
        }
        break;
      }
      case -1468097050: {
        if(tag.equals("layout/fragment_close_loop_0")) {
          return com.welvonia.affine.R.layout.fragment_close_loop;
        }
        break;
      }
      case -1444449689: {
        if(tag.equals("layout/item_photplayout_0")) {
          return com.welvonia.affine.R.layout.item_photplayout;
        }
        break;
      }
      case -1378616758: {
        if(tag.equals("layout/dialog_fragment_communication_0")) {
          return com.welvonia.affine.R.layout.dialog_fragment_communication;
        }
        break;
      }
      case -1305622783: {
        if(tag.equals("layout/activity_remind_0")) {
          return com.welvonia.affine.R.layout.activity_remind;
        }
        break;
      }
      // For example, layout/item_test_0 resolves here to R.layout.item_test. A tag such as
      // layout/item_test_1 either hashes to no case at all or fails the equals check in whatever
      // case it hits, and in both paths the result is 0.
      case -1284320502: {
        if(tag.equals("layout/item_test_0")) {
          return com.welvonia.affine.R.layout.item_test;
        }
        break;
      }
      case -1277420997: {
        if(tag.equals("layout/item_family_album_two_item_0")) {
          return com.welvonia.affine.R.layout.item_family_album_two_item;
        }
        break;
      }
      case -1262005578: {
        if(tag.equals("layout/dialog_combinators_0")) {
          return com.welvonia.affine.R.layout.dialog_combinators;
        }
        break;
      }
      case -1186211004: {
        if(tag.equals("layout/activity_remind_details_0")) {
          return com.welvonia.affine.R.layout.activity_remind_details;
        }
        break;
      }
      case -1156068611: {
        if(tag.equals("layout/fragment_qq_im_user_list_0")) {
          return com.welvonia.affine.R.layout.fragment_qq_im_user_list;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return com.welvonia.affine.R.layout.fragment_home;
        }
        break;
      }
      case -1009229542: {
        if(tag.equals("layout/fragment_qinhe_0")) {
          return com.welvonia.affine.R.layout.fragment_qinhe;
        }
        break;
      }
      case -948475651: {
        if(tag.equals("layout/item_remind_0")) {
          return com.welvonia.affine.R.layout.item_remind;
        }
        break;
      }
      case -938338764: {
        if(tag.equals("layout/item_family_album_menu_0")) {
          return com.welvonia.affine.R.layout.item_family_album_menu;
        }
        break;
      }
      case -888707161: {
        if(tag.equals("layout/activity_genealogy_0")) {
          return com.welvonia.affine.R.layout.activity_genealogy;
        }
        break;
      }
      case -847064644: {
        if(tag.equals("layout/fragment_issue_image_0")) {
          return com.welvonia.affine.R.layout.fragment_issue_image;
        }
        break;
      }
      case -836471311: {
        if(tag.equals("layout/activity_send_dynamics_0")) {
          return com.welvonia.affine.R.layout.activity_send_dynamics;
        }
        break;
      }
      case -836050796: {
        if(tag.equals("layout/item_clost_loop_0")) {
          return com.welvonia.affine.R.layout.item_clost_loop;
        }
        break;
      }
      case -804167723: {
        if(tag.equals("layout/item_track_0")) {
          return com.welvonia.affine.R.layout.item_track;
        }
        break;
      }
      case -769865958: {
        if(tag.equals("layout/activity_photo_examine_0")) {
          return com.welvonia.affine.R.layout.activity_photo_examine;
        }
        break;
      }
      case -768797091: {
        if(tag.equals("layout/activity_new_group_new_friends_0")) {
          return com.welvonia.affine.R.layout.activity_new_group_new_friends;
        }
        break;
      }
      case -740346714: {
        if(tag.equals("layout/fragment_user_0")) {
          return com.welvonia.affine.R.layout.fragment_user;
        }
        break;
      }
      case -694117271: {
        if(tag.equals("layout/item_family_two_0")) {
          return com.welvonia.affine.R.layout.item_family_two;
        }
        break;
      }
      case -682894298: {
        if(tag.equals("layout/activity_lxy_photo_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_photo;
        }
        break;
      }
      case -674904071: {
        if(tag.equals("layout/activity_energy_notes_list_0")) {
          return com.welvonia.affine.R.layout.activity_energy_notes_list;
        }
        break;
      }
      case -629888778: {
        if(tag.equals("layout/dialog_add_friends_0")) {
          return com.welvonia.affine.R.layout.dialog_add_friends;
        }
        break;
      }
      case -574281414: {
        if(tag.equals("layout/activity_time_capsule_details_0")) {
          return com.welvonia.affine.R.layout.activity_time_capsule_details;
        }
        break;
      }
      case -531380271: {
        if(tag.equals("layout/fragment_lxy_closeloop_0")) {
          return com.welvonia.affine.R.layout.fragment_lxy_closeloop;
        }
        break;
      }
      // The tags for activity_invite1 and activity_invite differ by one character and so fall
      // under different hash cases; each equals check still compares the whole string, so neither
      // can be mistaken for the other.
      case -528861746: {
        if(tag.equals("layout/activity_invite1_0")) {
          return com.welvonia.affine.R.layout.activity_invite1;
        }
        break;
      }
      case -510983659: {
        if(tag.equals("layout/activity_daiguan_help_0")) {
          return com.welvonia.affine.R.layout.activity_daiguan_help;
        }
        break;
      }
      case -428831150: {
        if(tag.equals("layout/fragment_issue_record_0")) {
          return com.welvonia.affine.R.layout.fragment_issue_record;
        }
        break;
      }
      case -401366529: {
        if(tag.equals("layout/dialog_fragment_avoice_0")) {
          return com.welvonia.affine.R.layout.dialog_fragment_avoice;
        }
        break;
      }
      case -349246259: {
        if(tag.equals("layout/item_published_grida_x_0")) {
          return com.welvonia.affine.R.layout.item_published_grida_x;
        }
        break;
      }
      case -343937940: {
        if(tag.equals("layout/activity_energy_notes_detail_0")) {
          return com.welvonia.affine.R.layout.activity_energy_notes_detail;
        }
        break;
      }
      case -266852976: {
        if(tag.equals("layout/activity_voic_list_0")) {
          return com.welvonia.affine.R.layout.activity_voic_list;
        }
        break;
      }
      case -155606011: {
        if(tag.equals("layout/activity_invite_0")) {
          return com.welvonia.affine.R.layout.activity_invite;
        }
        break;
      }
      case -140508701: {
        if(tag.equals("layout/activity_genealogy_updata_loding_0")) {
          return com.welvonia.affine.R.layout.activity_genealogy_updata_loding;
        }
        break;
      }
      case -45023876: {
        if(tag.equals("layout/activity_remind_all_list_0")) {
          return com.welvonia.affine.R.layout.activity_remind_all_list;
        }
        break;
      }
      case -21663882: {
        if(tag.equals("layout/activity_setting_forget_pwd_0")) {
          return com.welvonia.affine.R.layout.activity_setting_forget_pwd;
        }
        break;
      }
      case -6227134: {
        if(tag.equals("layout/layout_qinhe_more_0")) {
          return com.welvonia.affine.R.layout.layout_qinhe_more;
        }
        break;
      }
      // From here on the hash constants are positive; the ordering continues upward and has no
      // other meaning.
      case 23781811: {
        if(tag.equals("layout/activity_new_create_second_card_0")) {
          return com.welvonia.affine.R.layout.activity_new_create_second_card;
        }
        break;
      }
      case 66894170: {
        if(tag.equals("layout/item_issueimage_0")) {
          return com.welvonia.affine.R.layout.item_issueimage;
        }
        break;
      }
      case 122723764: {
        if(tag.equals("layout/item_genealogy_list_0")) {
          return com.welvonia.affine.R.layout.item_genealogy_list;
        }
        break;
      }
      case 200211263: {
        if(tag.equals("layout/activity_establish_0")) {
          return com.welvonia.affine.R.layout.activity_establish;
        }
        break;
      }
      case 201541121: {
        if(tag.equals("layout/item_invite_0")) {
          return com.welvonia.affine.R.layout.item_invite;
        }
        break;
      }
      case 254745501: {
        if(tag.equals("layout/activity_lxy_login_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_login;
        }
        break;
      }
      case 357549980: {
        if(tag.equals("layout/item_family_0")) {
          return com.welvonia.affine.R.layout.item_family;
        }
        break;
      }
      case 381440125: {
        if(tag.equals("layout/item_energy_notes_list_0")) {
          return com.welvonia.affine.R.layout.item_energy_notes_list;
        }
        break;
      }
      case 399841213: {
        if(tag.equals("layout/dialog_nicheng_0")) {
          return com.welvonia.affine.R.layout.dialog_nicheng;
        }
        break;
      }
      case 420751110: {
        if(tag.equals("layout/dialog_satellite_menu_0")) {
          return com.welvonia.affine.R.layout.dialog_satellite_menu;
        }
        break;
      }
      case 433867506: {
        if(tag.equals("layout/activity_previewpicture_0")) {
          return com.welvonia.affine.R.layout.activity_previewpicture;
        }
        break;
      }
      case 556288093: {
        if(tag.equals("layout/layout_issue_botten_0")) {
          return com.welvonia.affine.R.layout.layout_issue_botten;
        }
        break;
      }
      case 574526123: {
        if(tag.equals("layout/activity_family_album_menu_two_lxy_0")) {
          return com.welvonia.affine.R.layout.activity_family_album_menu_two_lxy;
        }
        break;
      }
      case 625096843: {
        if(tag.equals("layout/activity_close_loop_detail_0")) {
          return com.welvonia.affine.R.layout.activity_close_loop_detail;
        }
        break;
      }
      case 628154894: {
        if(tag.equals("layout/activity_test_0")) {
          return com.welvonia.affine.R.layout.activity_test;
        }
        break;
      }
      case 630501656: {
        if(tag.equals("layout/activity_them_0")) {
          return com.welvonia.affine.R.layout.activity_them;
        }
        break;
      }
      case 634092939: {
        if(tag.equals("layout/fragment_qq_im_address_book_0")) {
          return com.welvonia.affine.R.layout.fragment_qq_im_address_book;
        }
        break;
      }
      case 787315327: {
        if(tag.equals("layout/dialog_binding_mobile_0")) {
          return com.welvonia.affine.R.layout.dialog_binding_mobile;
        }
        break;
      }
      case 794201498: {
        if(tag.equals("layout/item_timr_capsule_main_0")) {
          return com.welvonia.affine.R.layout.item_timr_capsule_main;
        }
        break;
      }
      case 795336441: {
        if(tag.equals("layout/activity_lxy_binding_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_binding;
        }
        break;
      }
      case 862823334: {
        if(tag.equals("layout/item_lxy_clost_loop_0")) {
          return com.welvonia.affine.R.layout.item_lxy_clost_loop;
        }
        break;
      }
      case 892334588: {
        if(tag.equals("layout/item_voice_0")) {
          return com.welvonia.affine.R.layout.item_voice;
        }
        break;
      }
      case 1010437014: {
        if(tag.equals("layout/item_family_album_item_lxy_0")) {
          return com.welvonia.affine.R.layout.item_family_album_item_lxy;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return com.welvonia.affine.R.layout.activity_about_us;
        }
        break;
      }
      case 1052683219: {
        if(tag.equals("layout/fragment_hydrophilc_group_0")) {
          return com.welvonia.affine.R.layout.fragment_hydrophilc_group;
        }
        break;
      }
      case 1063131811: {
        if(tag.equals("layout/item_close_loop_comment_0")) {
          return com.welvonia.affine.R.layout.item_close_loop_comment;
        }
        break;
      }
      case 1137495835: {
        if(tag.equals("layout/activity_lxy_pwd_login_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_pwd_login;
        }
        break;
      }
      case 1140286274: {
        if(tag.equals("layout/activity_lxy_track_details_0")) {
          return com.welvonia.affine.R.layout.activity_lxy_track_details;
        }
        break;
      }
      case 1182233726: {
        if(tag.equals("layout/activity_family_album_lxy_0")) {
          return com.welvonia.affine.R.layout.activity_family_album_lxy;
        }
        break;
      }
      case 1183287731: {
        if(tag.equals("layout/item_dialog_photo_0")) {
          return com.welvonia.affine.R.layout.item_dialog_photo;
        }
        break;
      }
      case 1217168701: {
        if(tag.equals("layout/activity_add_new_family_0")) {
          return com.welvonia.affine.R.layout.activity_add_new_family;
        }
        break;
      }
      case 1223038783: {
        if(tag.equals("layout/activity_webview_0")) {
          return com.welvonia.affine.R.layout.activity_webview;
        }
        break;
      }
      case 1255867166: {
        if(tag.equals("layout/activity_add_help_succeed_0")) {
          return com.welvonia.affine.R.layout.activity_add_help_succeed;
        }
        break;
      }
      case 1306179512: {
        if(tag.equals("layout/activity_genealogy_list_0")) {
          return com.welvonia.affine.R.layout.activity_genealogy_list;
        }
        break;
      }
      case 1320082385: {
        if(tag.equals("layout/activity_time_capsule_issue_0")) {
          return com.welvonia.affine.R.layout.activity_time_capsule_issue;
        }
        break;
      }
      case 1389628317: {
        if(tag.equals("layout/dialog_show_guide_0")) {
          return com.welvonia.affine.R.layout.dialog_show_guide;
        }
        break;
      }
      case 1405294174: {
        if(tag.equals("layout/activity_family_album_menu_lxy_0")) {
          return com.welvonia.affine.R.layout.activity_family_album_menu_lxy;
        }
        break;
      }
      case 1449363167: {
        if(tag.equals("layout/item_issue_video_0")) {
          return com.welvonia.affine.R.layout.item_issue_video;
        }
        break;
      }
      case 1472368481: {
        if(tag.equals("layout/item_qt_main_list_new_0")) {
          return com.welvonia.affine.R.layout.item_qt_main_list_new;
        }
        break;
      }
      case 1474640613: {
        if(tag.equals("layout/activity_share_0")) {
          return com.welvonia.affine.R.layout.activity_share;
        }
        break;
      }
      case 1690268587: {
        if(tag.equals("layout/activity_new_add_help_family_0")) {
          return com.welvonia.affine.R.layout.activity_new_add_help_family;
        }
        break;
      }
      // The tag string here must match the layout name exactly as spelled, because equals is an
      // exact, case-sensitive comparison.
      case 1713506766: {
        if(tag.equals("layout/activtiy_send_time_capsule_0")) {
          return com.welvonia.affine.R.layout.activtiy_send_time_capsule;
        }
        break;
      }
      case 1734285518: {
        if(tag.equals("layout/dialog_delect_0")) {
          return com.welvonia.affine.R.layout.dialog_delect;
        }
        break;
      }
      case 1745271310: {
        if(tag.equals("layout/activity_qq_chat_layout_0")) {
          return com.welvonia.affine.R.layout.activity_qq_chat_layout;
        }
        break;
      }
      case 2040022824: {
        if(tag.equals("layout/dialog_activity_frend_notify_0")) {
          return com.welvonia.affine.R.layout.dialog_activity_frend_notify;
        }
        break;
      }
      case 2044576535: {
        if(tag.equals("layout/item_item_track_0")) {
          return com.welvonia.affine.R.layout.item_item_track;
        }
        break;
      }
      case 2047593338: {
        if(tag.equals("layout/item_family_album_lxy_0")) {
          return com.welvonia.affine.R.layout.item_family_album_lxy;
        }
        break;
      }
      case 2079834307: {
        if(tag.equals("layout/activity_time_capsule_main_0")) {
          return com.welvonia.affine.R.layout.activity_time_capsule_main;
        }
        break;
      }
      case 2092446886: {
        if(tag.equals("layout/dialog_fragment_photo_0")) {
          return com.welvonia.affine.R.layout.dialog_fragment_photo;
        }
        break;
      }
      case 2116006820: {
        if(tag.equals("layout/activity_closeloop_msg_0")) {
          return com.welvonia.affine.R.layout.activity_closeloop_msg;
        }
        break;
      }
      case 2134185814: {
        if(tag.equals("layout/activity_new_personal_dt_0")) {
          return com.welvonia.affine.R.layout.activity_new_personal_dt;
        }
        break;
      }
    }
    // Reached when the tag's hash matches no case, or when a matching case's equals check failed
    // and broke out of the switch.
    return 0;
  }

  /**
   * Turns a binding-variable id into its name by indexing InnerBrLookup.sKeys. With the current
   * array, id 0 gives _all and id 1 gives bean, while -1, 2 or any larger value gives null.
   */
  String convertBrIdToString(int id) {
    // Guards both ends of the array, so a negative or too-large id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The upper bound follows the array's length, so
    // growing the array needs no change here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The id is used directly as the array position, so the name for id n must stay at index n;
    // inserting a name anywhere but the end would shift every later id onto a different name.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested static holder, so the array is created when this class is first touched, which is the
   * first call to convertBrIdToString to get past its bounds check, not when DataBinderMapper is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 holds _all and index 1 holds bean; the position of each name is its id as read by
     * convertBrIdToString.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"bean"};
  }
}
