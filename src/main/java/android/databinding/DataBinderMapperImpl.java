/*
 * Resolves an inflated layout to its generated binding object for Android data binding, using two
 * switch tables joined by the layout id. getLayoutId reads a root view tag such as
 * "layout/fragment_login_0" and returns its R.layout id. getDataBinder(component, view, id) then
 * hands that id and the view to a static factory on the matching binding class. For the two
 * full-screen ppt layouts, the portrait and landscape tags share one id, so getDataBinder reads
 * the tag a second time to choose the class. The class keeps no per-instance state, and its other
 * two overrides return null for every input.
 */
package android.databinding;

import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.AnchorPerspectiveEndedLiveRoomBinding;
import com.jalvevel.med.binding.ActivityAnchorPerspectiveLiveRoomBinding;
import com.jalvevel.med.binding.ActivityAttentionSimilarToWeiboReportBinding;
import com.jalvevel.med.binding.CertificateHomeBinding;
import com.jalvevel.med.binding.ActivityCertificationSuccessBinding;
import com.jalvevel.med.binding.ActivityCheckinBinding;
import com.jalvevel.med.binding.ActivityCreateAlbumBinding;
import com.jalvevel.med.binding.CreateMedicineInfoSuccessBinding;
import com.jalvevel.med.binding.ActivityEdaEmbellishBinding;
import com.jalvevel.med.binding.EdaMusicBinding;
import com.jalvevel.med.binding.ActivityEdaMusicItemBinding;
import com.jalvevel.med.binding.ActivityEdaReportBinding;
import com.jalvevel.med.binding.EdaSuccessActivityBinding;
import com.jalvevel.med.binding.AudioPptBindingImpl;
import com.jalvevel.med.binding.AudioPptAltBindingImpl;
import com.jalvevel.med.binding.LivePptBindingImpl;
import com.jalvevel.med.binding.LivePptAltBindingImpl;
import com.jalvevel.med.binding.ActivityListenerPerspectiveLiveRoomBinding;
import com.jalvevel.med.binding.ActivityLiveRoomReportBinding;
import com.jalvevel.med.binding.ActivityMainMenuBinding;
import com.jalvevel.med.binding.ActivityMainMsgBinding;
import com.jalvevel.med.binding.ActivityMainSearchGlobalBinding;
import com.jalvevel.med.binding.ActivityPublishManagementBinding;
import com.jalvevel.med.binding.ActivityReviseUserInfoBinding;
import com.jalvevel.med.binding.UserAboutUsBinding;
import com.jalvevel.med.binding.UserAccountBinding;
import com.jalvevel.med.binding.UserFeedbackBinding;
import com.jalvevel.med.binding.UserFocusAndTrendsBinding;
import com.jalvevel.med.binding.AnchorPerspectiveQAndAItemLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveQAndAAudioItemLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveQandAItemBinding;
import com.jalvevel.med.binding.CommonComingLiveModuleBinding;
import com.jalvevel.med.binding.CommonFiveImageWithLargeLeftItemBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollModuleBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollWithScaleHorizontalItemBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollWithScaleVerticalItemBinding;
import com.jalvevel.med.binding.CommonImageMatrixModuleItemTypeFiveBinding;
import com.jalvevel.med.binding.CommonImageMatrixModuleItemTypeFourBinding;
import com.jalvevel.med.binding.CommonImageMatrixModuleItemTypeOneBinding;
import com.jalvevel.med.binding.ImageMatrixTypeThreeItemBinding;
import com.jalvevel.med.binding.ImageMatrixTypeTwoItemBinding;
import com.jalvevel.med.binding.LargeImageWithTitleAndContentItemBinding;
import com.jalvevel.med.binding.LargeImageWithoutTitleAndContentItemBinding;
import com.jalvevel.med.binding.ListModuleTypeOneItemBinding;
import com.jalvevel.med.binding.ListModuleTypeThreeItemBinding;
import com.jalvevel.med.binding.ListModuleTypeTwoItemBinding;
import com.jalvevel.med.binding.ListModuleLayoutBinding;
import com.jalvevel.med.binding.CommonModuleSixImagesWithPlayableImgLayoutBinding;
import com.jalvevel.med.binding.CommonNarrowImageModuleItemWithTitleAndContentBinding;
import com.jalvevel.med.binding.CommonRecommendCelebrityModuleItemBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesItemImageLayoutBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesItemVideoLayoutBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesLayoutBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithSingleVideoLayoutBinding;
import com.jalvevel.med.binding.BannerLayoutBinding;
import com.jalvevel.med.binding.HotRecommendLayoutBinding;
import com.jalvevel.med.binding.RecentUpdateLayoutBinding;
import com.jalvevel.med.binding.EdaRecommendListItemBinding;
import com.jalvevel.med.binding.EdaSortItemLayoutBinding;
import com.jalvevel.med.binding.FragmentAlbumDetailBinding;
import com.jalvevel.med.binding.FragmentAlbumDetailItemLayoutBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveQandABinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioListItemLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveEndedLiveRoomBinding2;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomAudioLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomHeaderOneLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomImgLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomTxtLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomVideoLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectivePptBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectivePptItemBinding;
import com.jalvevel.med.binding.AnchorQandAEndedBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.med.binding.FragmentAnchorRecommendBinding;
import com.jalvevel.med.binding.FragmentAnchorRecommendItemBinding;
import com.jalvevel.med.binding.FragmentAttentionSimilarToWeiboBinding;
import com.jalvevel.med.binding.AttentionSimilarToWeiboHeaderItemBinding;
import com.jalvevel.med.binding.AttentionSimilarToWeiboItemBinding;
import com.jalvevel.med.binding.BindPhoneNoBinding;
import com.jalvevel.med.binding.CommentDetailItemBinding;
import com.jalvevel.med.binding.CommentDetailsListBinding;
import com.jalvevel.med.binding.CommentReplyDetailHeaderBinding;
import com.jalvevel.med.binding.CommentReplyDetailItemBinding;
import com.jalvevel.med.binding.CommentRepliesBinding;
import com.jalvevel.med.binding.CourseListItemBinding;
import com.jalvevel.med.binding.CourseSettingBinding;
import com.jalvevel.med.binding.FragmentCourseShareBinding;
import com.jalvevel.med.binding.CourseShareAudioLayoutBinding;
import com.jalvevel.med.binding.CourseShareBgItemBinding;
import com.jalvevel.med.binding.CourseShareLinkLayoutBinding;
import com.jalvevel.med.binding.CourseVideoListItemLayoutBinding;
import com.jalvevel.med.binding.CreateCourseBinding;
import com.jalvevel.med.binding.FragmentCreateCourseAddLabelBinding;
import com.jalvevel.med.binding.CreateCourseAddLabelItemLayoutBinding;
import com.jalvevel.med.binding.FragmentCreateCourseAddSecondaryLabelBinding;
import com.jalvevel.med.binding.CreateCourseSecondaryLabelItemBinding;
import com.jalvevel.med.binding.CreateCourseSetDetailBinding;
import com.jalvevel.med.binding.CreateEdaBinding;
import com.jalvevel.med.binding.CreateEdaAddLabelBinding;
import com.jalvevel.med.binding.EdaAddLabelItemBinding;
import com.jalvevel.med.binding.CreateEdaRecordAudioBinding;
import com.jalvevel.med.binding.EdaRecordAudioItemBinding;
import com.jalvevel.med.binding.CreateLiveSetBgBinding;
import com.jalvevel.med.binding.LiveSetBgItemBinding;
import com.jalvevel.med.binding.LiveSetIntroduceItemBinding;
import com.jalvevel.med.binding.LiveSetOutlineItemBinding;
import com.jalvevel.med.binding.LiveSetTypeBinding;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoBinding;
import com.jalvevel.med.binding.AddLabelBinding;
import com.jalvevel.med.binding.MedicineLabelItemBinding;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoByTxtBinding;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoRecordAudioBinding;
import com.jalvevel.med.binding.DynamicTxtFragmentBinding;
import com.jalvevel.med.binding.DynamicTxtCommentItemBinding;
import com.jalvevel.med.binding.DynamicTxtCommentRealTimeReplayItemBinding;
import com.jalvevel.med.binding.DynamicTxtForwardDetailBinding;
import com.jalvevel.med.binding.DynamicTxtForwardItemBinding;
import com.jalvevel.med.binding.DynamicTxtRewardItemBinding;
import com.jalvevel.med.binding.EdaCoverBinding;
import com.jalvevel.med.binding.FragmentEdaMainBinding;
import com.jalvevel.med.binding.FragmentEdaMusicBinding;
import com.jalvevel.med.binding.FragmentEdaRecommendBinding;
import com.jalvevel.med.binding.FragmentEdaRotateBinding;
import com.jalvevel.med.binding.FragmentEdaSortBinding;
import com.jalvevel.med.binding.FragmentEdaSubmitBinding;
import com.jalvevel.med.binding.FragmentEdaSubmitItemBinding;
import com.jalvevel.med.binding.FragmentEdaCropBinding;
import com.jalvevel.med.binding.FragmentEdaListBinding;
import com.jalvevel.med.binding.FragmentEdaOriginalBinding;
import com.jalvevel.med.binding.FragmentFetchReportBinding;
import com.jalvevel.med.binding.FragmentFirstFunctionBtnDetailBinding;
import com.jalvevel.med.binding.FragmentHomePageAddLabelBinding;
import com.jalvevel.med.binding.FragmentInformationAllCategoryBinding;
import com.jalvevel.med.binding.FragmentInformationAllCategoryItemLayoutBinding;
import com.jalvevel.med.binding.FragmentInformationDetailBinding;
import com.jalvevel.med.binding.FragmentInformationDetailHisRelativeInfoItemLayoutBinding;
import com.jalvevel.med.binding.InformationDetailHisRelativeLiveItemBinding;
import com.jalvevel.med.binding.InformationMainFragmentBinding;
import com.jalvevel.med.binding.InformationMainHeaderItemBinding;
import com.jalvevel.med.binding.InformationMainItemAdBinding;
import com.jalvevel.med.binding.InformationMainItemWithContentBinding;
import com.jalvevel.med.binding.InformationMainItemWithoutContentBinding;
import com.jalvevel.med.binding.InformationRewardListBinding;
import com.jalvevel.med.binding.InformationRewardListItemBinding;
import com.jalvevel.med.binding.InformationSingleClassificationListBinding;
import com.jalvevel.med.binding.InformationSingleClassificationListItemLayoutBinding;
import com.jalvevel.med.binding.LabelAddedItemBinding;
import com.jalvevel.med.binding.LabelToBeAddedItemBinding;
import com.jalvevel.med.binding.LaunchFragmentBinding;
import com.jalvevel.med.binding.ListenerPerspectiveQAndABinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedLiveRoomBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndABinding;
import com.jalvevel.med.binding.ListenerPerspectiveLiveRoomBinding;
import com.jalvevel.med.binding.ListenerPerspectiveLiveRoomHeaderTwoBinding;
import com.jalvevel.med.binding.ListenerPerspectivePptBinding;
import com.jalvevel.med.binding.ListeningHistoryBinding;
import com.jalvevel.med.binding.ListeningHistoryItemBinding;
import com.jalvevel.med.binding.LiveEndedBinding;
import com.jalvevel.med.binding.LiveListBinding;
import com.jalvevel.med.binding.LiveListItemBinding;
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.binding.LiveRoomInviteGuestFragmentBinding;
import com.jalvevel.med.binding.LiveRoomInviteGuestItemBinding;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.binding.LiveRoomRewardListBinding;
import com.jalvevel.med.binding.LiveRoomRewardListItemBinding;
import com.jalvevel.med.binding.LiveRoomSignUpBinding;
import com.jalvevel.med.binding.LiveRoomSignUpItemBinding;
import com.jalvevel.med.binding.LoginFragmentBinding;
import com.jalvevel.med.binding.LoginWithVerifyCodeFragmentBinding;
import com.jalvevel.med.binding.MainMenuContainerFragmentBinding;
import com.jalvevel.med.binding.MainMenuListeningDetailItemBinding;
import com.jalvevel.med.binding.MainMenuNavFocusBinding;
import com.jalvevel.med.binding.MainMenuNavListeningBinding;
import com.jalvevel.med.binding.MainMenuNavListeningDetailBinding;
import com.jalvevel.med.binding.MainMenuNavMoreHeadlinesBinding;
import com.jalvevel.med.binding.MainMenuNavOthersBinding;
import com.jalvevel.med.binding.FragmentMainMenuNavOthersListItemBinding;
import com.jalvevel.med.binding.FragmentMainMenuNavRecommendBinding;
import com.jalvevel.med.binding.FragmentMainMorePopAnchorBinding;
import com.jalvevel.med.binding.FragmentMainMorePopAnchorItemBinding;
import com.jalvevel.med.binding.FragmentMainNavMoreHeadlinesListItemBinding;
import com.jalvevel.med.binding.FragmentMainNotificationBinding;
import com.jalvevel.med.binding.FragmentMainNotificationItemBinding;
import com.jalvevel.med.binding.FragmentMainSearchEdaBinding;
import com.jalvevel.med.binding.FragmentMainSearchGlobalBinding;
import com.jalvevel.med.binding.FragmentMainSearchGlobalHistoryBinding;
import com.jalvevel.med.binding.FragmentMainSearchGlobalItemLayoutBinding;
import com.jalvevel.med.binding.FragmentMainSearchHistoryItemLayoutBinding;
import com.jalvevel.med.binding.FragmentMainSearchLiveBinding;
import com.jalvevel.med.binding.FragmentMainSearchMedInfoBinding;
import com.jalvevel.med.binding.FragmentMainSearchUserBinding;
import com.jalvevel.med.binding.FragmentManageAlbumBinding;
import com.jalvevel.med.binding.FragmentManageAlbumItemLayoutBinding;
import com.jalvevel.med.binding.FragmentManageMedicineInfoBinding;
import com.jalvevel.med.binding.FragmentModuleMoreBinding;
import com.jalvevel.med.binding.FragmentModuleMoreItemLayoutBinding;
import com.jalvevel.med.binding.FragmentMonthlyReportHistoryBinding;
import com.jalvevel.med.binding.FragmentMonthlyReportHistoryItemLayoutBinding;
import com.jalvevel.med.binding.FragmentMonthlyReportManageBinding;
import com.jalvevel.med.binding.MonthlyReportManageItemBinding;
import com.jalvevel.med.binding.MyAccountItemBinding;
import com.jalvevel.med.binding.MyBailItemBinding;
import com.jalvevel.med.binding.MyDistributionDetailItemBinding;
import com.jalvevel.med.binding.MyDistributionItemBinding;
import com.jalvevel.med.binding.FragmentMyInfoInPublishManagementItemBinding;
import com.jalvevel.med.binding.FragmentMyInformationInPublishManagementBinding;
import com.jalvevel.med.binding.FragmentNavFocusListItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeBinding;
import com.jalvevel.med.binding.FragmentOthersHomeAlbumItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeEdaItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeLiveItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeMedInfoItemBinding;
import com.jalvevel.med.binding.FragmentPastGuestBinding;
import com.jalvevel.med.binding.FragmentPastGuestItemBinding;
import com.jalvevel.med.binding.FragmentPrivacyRevisePhoneNoBinding;
import com.jalvevel.med.binding.QuestionListBinding;
import com.jalvevel.med.binding.QuestionListItemBinding;
import com.jalvevel.med.binding.RdBinding;
import com.jalvevel.med.binding.RecommendDetailItemBinding;
import com.jalvevel.med.binding.RecommendDetailListBinding;
import com.jalvevel.med.binding.RecommendItemBinding;
import com.jalvevel.med.binding.FragmentRegisterBinding;
import com.jalvevel.med.binding.FragmentResetPasswordBinding;
import com.jalvevel.med.binding.FragmentRevisePasswordBinding;
import com.jalvevel.med.binding.RevisedMyMainBinding;
import com.jalvevel.med.binding.SearchEdaItemBinding;
import com.jalvevel.med.binding.SearchGuestBinding;
import com.jalvevel.med.binding.SearchGuestItemBinding;
import com.jalvevel.med.binding.FragmentSearchLiveItemBinding;
import com.jalvevel.med.binding.FragmentSearchMedicineItemBinding;
import com.jalvevel.med.binding.SearchUserItemBinding;
import com.jalvevel.med.binding.SecondFunctionBtnDetailBinding;
import com.jalvevel.med.binding.SecondFunctionBtnDetailListItemBinding;
import com.jalvevel.med.binding.SelfHomeBinding;
import com.jalvevel.med.binding.SelfHomeAlbumItemBinding;
import com.jalvevel.med.binding.SelfHomeEdaItemBinding;
import com.jalvevel.med.binding.SelfHomeLiveItemBinding;
import com.jalvevel.med.binding.SelfHomeMedInfoItemBinding;
import com.jalvevel.med.binding.SetPasswordBinding;
import com.jalvevel.med.binding.SettingPwdBinding;
import com.jalvevel.med.binding.FragmentSpecialColumnBinding;
import com.jalvevel.med.binding.FragmentSpecialColumnItemBinding;
import com.jalvevel.med.binding.FragmentUserAccountBinding;
import com.jalvevel.med.binding.FragmentUserBailBinding;
import com.jalvevel.med.binding.FragmentUserBlacklistBinding;
import com.jalvevel.med.binding.FragmentUserBlacklistItemBinding;
import com.jalvevel.med.binding.FragmentUserCollectionBinding;
import com.jalvevel.med.binding.CollectionItemBinding;
import com.jalvevel.med.binding.DistributionBinding;
import com.jalvevel.med.binding.DistributionManageBinding;
import com.jalvevel.med.binding.EdaBinding;
import com.jalvevel.med.binding.EdaItemBinding;
import com.jalvevel.med.binding.EnterpriseCertificationBinding;
import com.jalvevel.med.binding.ExtractCashBinding;
import com.jalvevel.med.binding.UserFansListBinding;
import com.jalvevel.med.binding.UserFansListItemBinding;
import com.jalvevel.med.binding.UserFocusListBinding;
import com.jalvevel.med.binding.FragmentUserFocusListItemBinding;
import com.jalvevel.med.binding.FragmentUserFootprintBinding;
import com.jalvevel.med.binding.FragmentUserFootprintItemBinding;
import com.jalvevel.med.binding.FragmentUserHomeItemBinding;
import com.jalvevel.med.binding.FragmentUserInfoBinding;
import com.jalvevel.med.binding.FragmentUserInstitutionalCertificationBinding;
import com.jalvevel.med.binding.FragmentUserLiveItemBinding;
import com.jalvevel.med.binding.FragmentUserLiveManageBinding;
import com.jalvevel.med.binding.FragmentUserPrivacyBinding;
import com.jalvevel.med.binding.FragmentUserPurchasedBinding;
import com.jalvevel.med.binding.FragmentUserPurchasedItemBinding;
import com.jalvevel.med.binding.FragmentUserSettingBinding;
import com.jalvevel.med.binding.FragmentUserShareBinding;
import com.jalvevel.med.binding.FragmentUserShareAudioLayoutBinding;
import com.jalvevel.med.binding.FragmentUserShareBgItemBinding;
import com.jalvevel.med.binding.FragmentUserShareLinkLayoutBinding;
import com.jalvevel.med.binding.FragmentUserTrendsListBinding;
import com.jalvevel.med.binding.FragmentUserTrendsListItemBinding;
import com.jalvevel.med.binding.FragmentUserVerifyBinding;
import com.jalvevel.med.binding.FragmentVerifyPhoneNoBinding;
import com.jalvevel.med.binding.HeadlineItemLayoutBinding;
import com.jalvevel.med.binding.HorizontalScaledHorizontalItemLayoutBinding;
import com.jalvevel.med.binding.HorizontalScaledVerticalItemLayoutBinding;
import com.jalvevel.med.binding.ItemCollapseLayoutBinding;
import com.jalvevel.med.binding.ItemExpandLayoutBinding;
import com.jalvevel.med.binding.LayoutMainMenuBottomBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedAAndALeftItemBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndAAudioItemBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndAItemBinding;
import com.jalvevel.med.binding.MainMenuNavRecommendHeadlineItemLayoutBinding;
import com.jalvevel.med.binding.MedLabelItemCollapseBinding;
import com.jalvevel.med.binding.MedLabelItemExpandBinding;
import com.jalvevel.med.binding.PlayerActivityBinding;
import com.jalvevel.med.binding.RelativeAudioCourseItemBinding;
import com.jalvevel.med.binding.RelativeCourseItemBinding;
import com.jalvevel.med.binding.RelativeVideoCourseItemBinding;
import com.jalvevel.med.binding.SpecialColumnHeaderItemBinding;
import com.jalvevel.med.binding.YzimChatItemLeftEdaLayoutBinding;
import com.jalvevel.med.binding.YzimChatItemLeftLiveLayoutBinding;
import com.jalvevel.med.binding.YzimChatItemRightEdaLayoutBinding;
import com.jalvevel.med.binding.YzimChatItemRightLiveLayoutBinding;

/**
 * Lookup tables for the data binding layer. One method maps a layout resource id to the generated
 * binding for an inflated root view, and another maps that root view's tag back to a layout id.
 * Adding a layout means adding a case to both switches: a missing tag case returns 0, and 0
 * reaches the default branch of the id switch, which returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A blank final: it is set in the static block below rather than in its declaration, so it is
     * not a compile-time constant and could not be used as a case label. Any read after class
     * initialisation sees 21.
     */
    static final int a;

    static {
        // Runs once when the class is initialised. A static final field must be assigned exactly
        // once on every path through the static initialisers, so a second assignment anywhere
        // would not compile.
        a = 21;
    }

    /**
     * The constructor sets nothing. Both lookups depend only on their arguments and on R.layout,
     * so every instance answers in the same way.
     */
    public DataBinderMapperImpl() {}

    /**
     * Binds one inflated root view to the binding class for layoutId. Returns null for any id not
     * listed, including 0, so callers must handle a null result. The two full-screen ppt layouts
     * are the only cases that can throw, and they do so when the root view's tag is missing or
     * unrecognised.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch compiles only while the
        // R.layout fields are final. Two layouts with the same id value would be a duplicate case
        // and would not compile. Ids are matched by value, so the order of the cases does not
        // matter.
        switch (layoutId) {
            // Factories take (view, component), while the tag-checked cases below pass (component,
            // view) to constructors. Keep each call's argument order as written.
            case R.layout.activity_anchor_perspective_ended_live_room: {
                // Reached from the tag "layout/activity_anchor_perspective_ended_live_room_0".
                // This class has no Activity prefix, while the live-room activity just below keeps
                // it, so a binding class name cannot be worked out from the layout name and has to
                // be copied from the class itself.
                return AnchorPerspectiveEndedLiveRoomBinding.bind(view, component);
            }
            // Reached from "layout/activity_anchor_perspective_live_room_0". A fragment layout
            // with the same base name is bound further down by AnchorPerspectiveLiveRoomBinding
            // through bindView. These are two ids and two classes, and neither can stand in for
            // the other.
            case R.layout.activity_anchor_perspective_live_room: {
                return ActivityAnchorPerspectiveLiveRoomBinding.bind(view, component);
            }
            // Reached from "layout/activity_attention_similar_to_weibo_report_0". The
            // fragment_attention_similar_to_weibo layouts further down are separate ids with their
            // own classes.
            case R.layout.activity_attention_similar_to_weibo_report: {
                return ActivityAttentionSimilarToWeiboReportBinding.bind(view, component);
            }
            // Here the Activity prefix is dropped: the tag "layout/activity_certificate_home_0"
            // ends at CertificateHomeBinding.
            case R.layout.activity_certificate_home: {
                return CertificateHomeBinding.bind(view, component);
            }
            // This name is one word apart from activity_certificate_home above. Writing either
            // name in place of the other would create a duplicate case label, and the switch would
            // then fail to compile.
            case R.layout.activity_certification_success: {
                return ActivityCertificationSuccessBinding.bind(view, component);
            }
            // Its tag key, "layout/activity_checkin_0", sits near the end of the tag switch. The
            // two tables are in different orders, so pair their entries by name, not by position.
            case R.layout.activity_checkin: {
                return ActivityCheckinBinding.bind(view, component);
            }
            // Reached from "layout/activity_create_album_0". This class keeps the Activity prefix.
            case R.layout.activity_create_album: {
                return ActivityCreateAlbumBinding.bind(view, component);
            }
            // The medicine-info success screen drops the Activity prefix, while
            // activity_certification_success above keeps it. Each case names the class its binding
            // really has.
            case R.layout.activity_create_medicine_info_success: {
                return CreateMedicineInfoSuccessBinding.bind(view, component);
            }
            // Reached from "layout/activity_eda_embellish_0".
            case R.layout.activity_eda_embellish: {
                return ActivityEdaEmbellishBinding.bind(view, component);
            }
            // activity_eda_music maps to EdaMusicBinding, and fragment_eda_music further down maps
            // to FragmentEdaMusicBinding. Swapping the two would hand a view to a binding class
            // built for the other layout.
            case R.layout.activity_eda_music: {
                return EdaMusicBinding.bind(view, component);
            }
            // Although its name ends in item, this is an activity_ layout with its own id. It is
            // bound by ActivityEdaMusicItemBinding, not by EdaMusicBinding above.
            case R.layout.activity_eda_music_item: {
                return ActivityEdaMusicItemBinding.bind(view, component);
            }
            // Reached from "layout/activity_eda_report_0". The class keeps the Activity prefix.
            case R.layout.activity_eda_report: {
                return ActivityEdaReportBinding.bind(view, component);
            }
            // Here Activity moves to the end of the class name, so the prefix rule seen in the
            // cases above does not hold for this one.
            case R.layout.activity_eda_success: {
                return EdaSuccessActivityBinding.bind(view, component);
            }
            // Traced example: a landscape root tagged
            // "layout-land/activity_full_screen_audio_ppt_0" gets this id from getLayoutId,
            // returns to this case, passes the null check, fails the portrait test and ends at
            // AudioPptAltBindingImpl.
            case R.layout.activity_full_screen_audio_ppt: {
                // Portrait and landscape variants share one layout id; the root tag picks the binding.
                Object tag = view.getTag();
                // A root view without its tag cannot be matched to either variant. This case fails
                // loudly rather than returning null like the default branch.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                // equals is called on the string literal. A tag that is not a String never
                // matches, so it falls through to the IllegalArgumentException below rather than
                // causing a cast failure.
                if ("layout/activity_full_screen_audio_ppt_0".equals(tag)) {
                    // The portrait class. Both classes get the same component and view, so the tag
                    // string alone decides which object the caller receives.
                    return new AudioPptBindingImpl(component, view);
                }

                // The "layout-land/" prefix selects the Alt binding. Both prefixes share the
                // suffix "_0", so only the folder part tells them apart.
                if ("layout-land/activity_full_screen_audio_ppt_0".equals(tag)) {
                    return new AudioPptAltBindingImpl(component, view);
                }

                // Reached when the tag is present but matches neither variant. The received tag is
                // put in the message so the mismatch can be seen.
                throw new IllegalArgumentException("The tag for activity_full_screen_audio_ppt is invalid. Received: " + tag);
            }
            // Same tag rule as activity_full_screen_audio_ppt above: a null tag throws
            // RuntimeException, and an unknown tag throws IllegalArgumentException.
            case R.layout.activity_full_screen_live_ppt: {
                // The tag is read once and then compared with both variant strings, so both
                // comparisons see the same value.
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                // "layout/" selects LivePptBindingImpl.
                if ("layout/activity_full_screen_live_ppt_0".equals(tag)) {
                    // Traced example: a root tagged "layout/activity_full_screen_live_ppt_0"
                    // reaches the portrait key in getLayoutId, comes back here with this id and
                    // ends at this constructor.
                    return new LivePptBindingImpl(component, view);
                }

                // "layout-land/" selects LivePptAltBindingImpl.
                if ("layout-land/activity_full_screen_live_ppt_0".equals(tag)) {
                    return new LivePptAltBindingImpl(component, view);
                }

                // Reached only when the tag is non-null and matches neither variant string.
                throw new IllegalArgumentException("The tag for activity_full_screen_live_ppt is invalid. Received: " + tag);
            }
            // Reached from "layout/activity_listener_perspective_live_room_0". The fragment with
            // the same base name is bound further down by ListenerPerspectiveLiveRoomBinding.
            case R.layout.activity_listener_perspective_live_room: {
                return ActivityListenerPerspectiveLiveRoomBinding.bind(view, component);
            }
            // Reached from "layout/activity_live_room_report_0".
            case R.layout.activity_live_room_report: {
                return ActivityLiveRoomReportBinding.bind(view, component);
            }
            // activity_main_menu and layout_main_menu_bottom are separate layouts, with separate
            // ids, tag keys and classes.
            case R.layout.activity_main_menu: {
                return ActivityMainMenuBinding.bind(view, component);
            }
            // Reached from "layout/activity_main_msg_0".
            case R.layout.activity_main_msg: {
                return ActivityMainMsgBinding.bind(view, component);
            }
            // An activity and a fragment both carry the main_search_global name. This activity
            // case and fragment_main_search_global further down bind to different classes.
            case R.layout.activity_main_search_global: {
                return ActivityMainSearchGlobalBinding.bind(view, component);
            }
            // Reached from "layout/activity_publish_management_0". The
            // fragment_my_information_in_publish_management layouts further down are separate ids.
            case R.layout.activity_publish_management: {
                return ActivityPublishManagementBinding.bind(view, component);
            }
            // Reached from "layout/activity_revise_user_info_0". The class keeps the Activity
            // prefix.
            case R.layout.activity_revise_user_info: {
                return ActivityReviseUserInfoBinding.bind(view, component);
            }
            // The four activity_user_ layouts that start here all drop the Activity prefix, so
            // this one binds through UserAboutUsBinding.
            case R.layout.activity_user_about_us: {
                return UserAboutUsBinding.bind(view, component);
            }
            // The resource is named activity_user_accont. The tag key further down must use the
            // same spelling, or the tag lookup returns 0 for this layout.
            case R.layout.activity_user_accont: {
                // The class is spelled Account, even though the layout is spelled accont. Only the
                // R.layout field and the tag key need the resource spelling.
                return UserAccountBinding.bind(view, component);
            }
            // Reached from "layout/activity_user_feedback_0".
            case R.layout.activity_user_feedback: {
                return UserFeedbackBinding.bind(view, component);
            }
            // The last of the activity_user_ group, reached from
            // "layout/activity_user_focus_and_trends_0".
            case R.layout.activity_user_focus_and_trends: {
                return UserFocusAndTrendsBinding.bind(view, component);
            }
            // The class name omits Ended. The ended item layout binds to
            // AnchorPerspectiveQAndAItemLayoutBinding, while the item layout two cases down binds
            // to AnchorPerspectiveQandAItemBinding. Keep each pairing as written, because the
            // names do not show which class belongs to which layout.
            case R.layout.anchor_perspective_ended_q_and_a_item_layout: {
                return AnchorPerspectiveQAndAItemLayoutBinding.bind(view, component);
            }
            // The audio item class writes QAndA with a capital A, as the ended item above does.
            case R.layout.anchor_perspective_q_and_a_audio_item_layout: {
                return AnchorPerspectiveQAndAAudioItemLayoutBinding.bind(view, component);
            }
            // This class writes QandA with a lower-case a, unlike its two neighbours. Java class
            // names are case-sensitive, so the call must match that spelling exactly.
            case R.layout.anchor_perspective_q_and_a_item_layout: {
                return AnchorPerspectiveQandAItemBinding.bind(view, component);
            }
            // The common_ module layouts start here. Most keep the Common prefix in their class
            // names, but several further on drop it.
            case R.layout.common_coming_live_module_layout: {
                return CommonComingLiveModuleBinding.bind(view, component);
            }
            // Reached from "layout/common_five_image_with_large_left_item_layout_0". The class
            // drops the trailing Layout word.
            case R.layout.common_five_image_with_large_left_item_layout: {
                return CommonFiveImageWithLargeLeftItemBinding.bind(view, component);
            }
            // The scroll module container. Its two scaled item layouts follow as separate ids.
            case R.layout.common_horizontal_scroll_module_layout: {
                return CommonHorizontalScrollModuleBinding.bind(view, component);
            }
            // The horizontal and vertical scaled items differ only in that one word, and their tag
            // keys carry the same pair of names. A slip between them in either table would swap
            // the classes.
            case R.layout.common_horizontal_scroll_with_scale_horizontal_item: {
                return CommonHorizontalScrollWithScaleHorizontalItemBinding.bind(view, component);
            }
            // Reached from "layout/common_horizontal_scroll_with_scale_vertical_item_0".
            case R.layout.common_horizontal_scroll_with_scale_vertical_item: {
                return CommonHorizontalScrollWithScaleVerticalItemBinding.bind(view, component);
            }
            // Image matrix item types five, four and one keep the full CommonImageMatrixModule
            // prefix. Types three and two below use the shorter ImageMatrixType...ItemBinding
            // names.
            case R.layout.common_image_matrix_module_item_type_five: {
                return CommonImageMatrixModuleItemTypeFiveBinding.bind(view, component);
            }
            case R.layout.common_image_matrix_module_item_type_four: {
                return CommonImageMatrixModuleItemTypeFourBinding.bind(view, component);
            }
            case R.layout.common_image_matrix_module_item_type_one: {
                return CommonImageMatrixModuleItemTypeOneBinding.bind(view, component);
            }
            // Type three drops the Common and Module words from its class name, and type two does
            // the same. The cases run in alphabetical order of layout name, which puts three
            // before two.
            case R.layout.common_image_matrix_module_item_type_three: {
                return ImageMatrixTypeThreeItemBinding.bind(view, component);
            }
            case R.layout.common_image_matrix_module_item_type_two: {
                return ImageMatrixTypeTwoItemBinding.bind(view, component);
            }
            // The layouts with and without a title and content are two ids. Their classes drop the
            // Common and Module words and keep only the LargeImage part.
            case R.layout.common_large_image_module_item_with_title_and_content: {
                return LargeImageWithTitleAndContentItemBinding.bind(view, component);
            }
            case R.layout.common_large_image_module_item_without_title_and_content: {
                return LargeImageWithoutTitleAndContentItemBinding.bind(view, component);
            }
            // List item types one, three and two bind to ListModuleType...ItemBinding classes. As
            // elsewhere, alphabetical order of layout names puts three before two.
            case R.layout.common_list_module_item_type_one: {
                return ListModuleTypeOneItemBinding.bind(view, component);
            }
            case R.layout.common_list_module_item_type_three: {
                return ListModuleTypeThreeItemBinding.bind(view, component);
            }
            case R.layout.common_list_module_item_type_two: {
                return ListModuleTypeTwoItemBinding.bind(view, component);
            }
            // The list module container, reached from "layout/common_list_module_layout_0". Like
            // its item types, its class drops the Common prefix.
            case R.layout.common_list_module_layout: {
                return ListModuleLayoutBinding.bind(view, component);
            }
            // Reached from "layout/common_module_six_images_with_playable_img_layout_0".
            case R.layout.common_module_six_images_with_playable_img_layout: {
                return CommonModuleSixImagesWithPlayableImgLayoutBinding.bind(view, component);
            }
            // Reached from "layout/common_narrow_image_module_item_with_title_and_content_0".
            case R.layout.common_narrow_image_module_item_with_title_and_content: {
                return CommonNarrowImageModuleItemWithTitleAndContentBinding.bind(view, component);
            }
            // Reached from "layout/common_recommend_celebrity_module_item_0".
            case R.layout.common_recommend_celebrity_module_item: {
                return CommonRecommendCelebrityModuleItemBinding.bind(view, component);
            }
            // Four ids share the common_video_module prefix: the image item, the video item, the
            // with-images layout and the single-video layout. Each one has its own class and tag
            // key.
            case R.layout.common_video_module_with_images_item_image_layout: {
                return CommonVideoModuleWithImagesItemImageLayoutBinding.bind(view, component);
            }
            case R.layout.common_video_module_with_images_item_video_layout: {
                return CommonVideoModuleWithImagesItemVideoLayoutBinding.bind(view, component);
            }
            case R.layout.common_video_module_with_images_layout: {
                return CommonVideoModuleWithImagesLayoutBinding.bind(view, component);
            }
            case R.layout.common_video_module_with_single_video_layout: {
                return CommonVideoModuleWithSingleVideoLayoutBinding.bind(view, component);
            }
            // The three eda_main_ layouts bind to classes without the EdaMain words:
            // BannerLayoutBinding here, then HotRecommendLayoutBinding and
            // RecentUpdateLayoutBinding.
            case R.layout.eda_main_banner_layout: {
                return BannerLayoutBinding.bind(view, component);
            }
            case R.layout.eda_main_hot_recommend_layout: {
                return HotRecommendLayoutBinding.bind(view, component);
            }
            case R.layout.eda_main_recent_update_layout: {
                return RecentUpdateLayoutBinding.bind(view, component);
            }
            // Reached from "layout/eda_recommend_list_item_0".
            case R.layout.eda_recommend_list_item: {
                return EdaRecommendListItemBinding.bind(view, component);
            }
            // Reached from "layout/eda_sort_item_layout_0". fragment_eda_sort is a separate id
            // further down.
            case R.layout.eda_sort_item_layout: {
                return EdaSortItemLayoutBinding.bind(view, component);
            }
            // The fragment_ layouts begin here and make up most of the table. The fragment album
            // detail and its item layout both keep the Fragment prefix.
            case R.layout.fragment_album_detail: {
                return FragmentAlbumDetailBinding.bind(view, component);
            }
            case R.layout.fragment_album_detail_item_layout: {
                return FragmentAlbumDetailItemLayoutBinding.bind(view, component);
            }
            // The resource name is spelled fragment_anchor_perpective_qand_a, and its tag key must
            // match that spelling exactly.
            case R.layout.fragment_anchor_perpective_qand_a: {
                // The class spells Perspective correctly, so only the R.layout field and the tag
                // key use the perpective spelling.
                return FragmentAnchorPerspectiveQandABinding.bind(view, component);
            }
            // The anchor audio fragment and its list item layout both keep the Fragment prefix and
            // use bind.
            case R.layout.fragment_anchor_perspective_audio: {
                return FragmentAnchorPerspectiveAudioBinding.bind(view, component);
            }
            case R.layout.fragment_anchor_perspective_audio_list_item_layout: {
                return FragmentAnchorPerspectiveAudioListItemLayoutBinding.bind(view, component);
            }
            // This fragment layout is bound by the ...Binding2 class, not by
            // AnchorPerspectiveEndedLiveRoomBinding, which the activity layout at the top of this
            // switch uses. The two are separate classes and are not interchangeable.
            case R.layout.fragment_anchor_perspective_ended_live_room: {
                // This class and the others in this run expose bindView rather than bind. The
                // factory name differs from class to class, so each call keeps the name its class
                // provides.
                return AnchorPerspectiveEndedLiveRoomBinding2.bindView(view, component);
            }
            // The activity layout with the same base name binds to
            // ActivityAnchorPerspectiveLiveRoomBinding through bind. This fragment id and its
            // class are kept apart from that one.
            case R.layout.fragment_anchor_perspective_live_room: {
                return AnchorPerspectiveLiveRoomBinding.bindView(view, component);
            }
            case R.layout.fragment_anchor_perspective_live_room_audio_layout: {
                return AnchorPerspectiveLiveRoomAudioLayoutBinding.bindView(view, component);
            }
            // Header one and header two are separate ids with separate classes. On the listener
            // side only a header two layout exists, bound further down by
            // ListenerPerspectiveLiveRoomHeaderTwoBinding.
            case R.layout.fragment_anchor_perspective_live_room_header_one_layout: {
                return AnchorPerspectiveLiveRoomHeaderOneLayoutBinding.bindView(view, component);
            }
            case R.layout.fragment_anchor_perspective_live_room_header_two_layout: {
                return AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding.bindView(view, component);
            }
            case R.layout.fragment_anchor_perspective_live_room_img_layout: {
                return AnchorPerspectiveLiveRoomImgLayoutBinding.bindView(view, component);
            }
            case R.layout.fragment_anchor_perspective_live_room_txt_layout: {
                return AnchorPerspectiveLiveRoomTxtLayoutBinding.bindView(view, component);
            }
            case R.layout.fragment_anchor_perspective_live_room_video_layout: {
                return AnchorPerspectiveLiveRoomVideoLayoutBinding.bindView(view, component);
            }
            // The bindView run ends here, and this ppt fragment goes back to bind. The listener
            // ppt fragment binds to ListenerPerspectivePptBinding, and the full-screen ppt
            // activities are the tag-checked cases near the top.
            case R.layout.fragment_anchor_perspective_ppt: {
                return AnchorPerspectivePptBinding.bind(view, component);
            }
            // Reached from "layout/fragment_anchor_perspective_ppt_item_0". This class keeps the
            // Fragment prefix, while the ppt fragment above drops it.
            case R.layout.fragment_anchor_perspective_ppt_item: {
                return FragmentAnchorPerspectivePptItemBinding.bind(view, component);
            }
            // This layout uses the perspective spelling, unlike fragment_anchor_perpective_qand_a
            // above, and its class AnchorQandAEndedBinding drops the Perspective word altogether.
            case R.layout.fragment_anchor_perspective_qand_a_ended: {
                return AnchorQandAEndedBinding.bind(view, component);
            }
            // Reached from "layout/fragment_anchor_perspective_video_0".
            case R.layout.fragment_anchor_perspective_video: {
                return FragmentAnchorPerspectiveVideoBinding.bind(view, component);
            }
            // The anchor recommend fragment and its item layout both keep the Fragment prefix.
            case R.layout.fragment_anchor_recommend: {
                return FragmentAnchorRecommendBinding.bind(view, component);
            }
            case R.layout.fragment_anchor_recommend_item: {
                return FragmentAnchorRecommendItemBinding.bind(view, component);
            }
            // The weibo-like fragment keeps the Fragment prefix, but its header item and item
            // layouts below drop it.
            case R.layout.fragment_attention_similar_to_weibo: {
                return FragmentAttentionSimilarToWeiboBinding.bind(view, component);
            }
            case R.layout.fragment_attention_similar_to_weibo_header_item: {
                return AttentionSimilarToWeiboHeaderItemBinding.bind(view, component);
            }
            case R.layout.fragment_attention_similar_to_weibo_item: {
                return AttentionSimilarToWeiboItemBinding.bind(view, component);
            }
            case R.layout.fragment_bind_phone_no: {
                // bindView again; the three comment and phone-number layouts here use that factory
                // name.
                return BindPhoneNoBinding.bindView(view, component);
            }
            case R.layout.fragment_comment_detail_item: {
                return CommentDetailItemBinding.bindView(view, component);
            }
            case R.layout.fragment_comment_details_list: {
                return CommentDetailsListBinding.bindView(view, component);
            }
            // The comment layouts split between two factory names. This header goes back to bind,
            // while the detail item and details list just above use bindView.
            case R.layout.fragment_comment_reply_detail_header: {
                return CommentReplyDetailHeaderBinding.bind(view, component);
            }
            case R.layout.fragment_comment_reply_detail_item: {
                return CommentReplyDetailItemBinding.bind(view, component);
            }
            // fragment_comment_reply_details binds to CommentRepliesBinding, a class name that
            // does not follow the layout name. To trace it, search by layout id rather than by
            // class.
            case R.layout.fragment_comment_reply_details: {
                return CommentRepliesBinding.bind(view, component);
            }
            // The course layouts from here on mostly drop the Fragment prefix.
            case R.layout.fragment_course_list_item: {
                return CourseListItemBinding.bind(view, component);
            }
            case R.layout.fragment_course_setting: {
                return CourseSettingBinding.bind(view, component);
            }
            // FragmentCourseShareBinding keeps the Fragment prefix, while the three course share
            // part layouts below drop it. The user share layouts further down keep it on all four.
            case R.layout.fragment_course_share: {
                return FragmentCourseShareBinding.bind(view, component);
            }
            case R.layout.fragment_course_share_audio_layout: {
                return CourseShareAudioLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_course_share_bg_item: {
                return CourseShareBgItemBinding.bind(view, component);
            }
            case R.layout.fragment_course_share_link_layout: {
                return CourseShareLinkLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_course_video_list_item_layout: {
                return CourseVideoListItemLayoutBinding.bind(view, component);
            }
            // create_course binds to CreateCourseBinding, while its add-label screen below keeps
            // the Fragment prefix. Check each class name separately.
            case R.layout.fragment_create_course: {
                return CreateCourseBinding.bind(view, component);
            }
            case R.layout.fragment_create_course_add_label: {
                return FragmentCreateCourseAddLabelBinding.bind(view, component);
            }
            case R.layout.fragment_create_course_add_label_item_layout: {
                return CreateCourseAddLabelItemLayoutBinding.bind(view, component);
            }
            // The secondary label screen keeps the Fragment prefix, but its item layout two lines
            // down binds to CreateCourseSecondaryLabelItemBinding without it.
            case R.layout.fragment_create_course_add_secondary_label: {
                return FragmentCreateCourseAddSecondaryLabelBinding.bind(view, component);
            }
            case R.layout.fragment_create_course_add_secondary_label_item_layout: {
                return CreateCourseSecondaryLabelItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_course_set_detail: {
                return CreateCourseSetDetailBinding.bind(view, component);
            }
            // The create_eda group drops the Fragment prefix throughout, and its item classes drop
            // Create as well, as in EdaAddLabelItemBinding.
            case R.layout.fragment_create_eda: {
                return CreateEdaBinding.bind(view, component);
            }
            case R.layout.fragment_create_eda_add_label: {
                return CreateEdaAddLabelBinding.bind(view, component);
            }
            case R.layout.fragment_create_eda_add_label_item_layout: {
                return EdaAddLabelItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_eda_record_audio: {
                return CreateEdaRecordAudioBinding.bind(view, component);
            }
            case R.layout.fragment_create_eda_record_audio_item_layout: {
                return EdaRecordAudioItemBinding.bind(view, component);
            }
            // The create_live_set group binds to CreateLiveSetBgBinding and to LiveSet... classes
            // that drop the Create word.
            case R.layout.fragment_create_live_set_bg: {
                return CreateLiveSetBgBinding.bind(view, component);
            }
            case R.layout.fragment_create_live_set_bg_item: {
                return LiveSetBgItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_live_set_introduce_item: {
                return LiveSetIntroduceItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_live_set_outline_item: {
                return LiveSetOutlineItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_live_set_type: {
                return LiveSetTypeBinding.bind(view, component);
            }
            // The medicine-info screen keeps the Fragment prefix, but its add-label layouts bind
            // to AddLabelBinding and MedicineLabelItemBinding.
            case R.layout.fragment_create_medicine_info: {
                return FragmentCreateMedicineInfoBinding.bind(view, component);
            }
            case R.layout.fragment_create_medicine_info_add_label: {
                return AddLabelBinding.bind(view, component);
            }
            case R.layout.fragment_create_medicine_info_add_label_item_layout: {
                return MedicineLabelItemBinding.bind(view, component);
            }
            case R.layout.fragment_create_medicine_info_by_txt: {
                return FragmentCreateMedicineInfoByTxtBinding.bind(view, component);
            }
            case R.layout.fragment_create_medicine_info_record_audio: {
                return FragmentCreateMedicineInfoRecordAudioBinding.bind(view, component);
            }
            // fragment_dynamic_txt binds to DynamicTxtFragmentBinding, with Fragment moved to the
            // end. Its item and detail layouts drop the word entirely.
            case R.layout.fragment_dynamic_txt: {
                return DynamicTxtFragmentBinding.bind(view, component);
            }
            case R.layout.fragment_dynamic_txt_comment_item: {
                return DynamicTxtCommentItemBinding.bind(view, component);
            }
            case R.layout.fragment_dynamic_txt_comment_real_time_replay_item: {
                return DynamicTxtCommentRealTimeReplayItemBinding.bind(view, component);
            }
            case R.layout.fragment_dynamic_txt_forward_detail: {
                return DynamicTxtForwardDetailBinding.bind(view, component);
            }
            // The layout is spelled foward, while the detail layout above is spelled forward, and
            // the class is spelled Forward. The tag key
            // "layout/fragment_dynamic_txt_foward_item_0" keeps the layout spelling.
            case R.layout.fragment_dynamic_txt_foward_item: {
                return DynamicTxtForwardItemBinding.bind(view, component);
            }
            case R.layout.fragment_dynamic_txt_reward_item: {
                return DynamicTxtRewardItemBinding.bind(view, component);
            }
            // The cover screen binds to EdaCoverBinding, while the other fragment_eda_ layouts
            // below keep the Fragment prefix.
            case R.layout.fragment_eda_cover: {
                return EdaCoverBinding.bind(view, component);
            }
            case R.layout.fragment_eda_main: {
                return FragmentEdaMainBinding.bind(view, component);
            }
            case R.layout.fragment_eda_music: {
                return FragmentEdaMusicBinding.bind(view, component);
            }
            case R.layout.fragment_eda_recommend: {
                return FragmentEdaRecommendBinding.bind(view, component);
            }
            case R.layout.fragment_eda_rotate: {
                return FragmentEdaRotateBinding.bind(view, component);
            }
            case R.layout.fragment_eda_sort: {
                return FragmentEdaSortBinding.bind(view, component);
            }
            case R.layout.fragment_eda_submit: {
                return FragmentEdaSubmitBinding.bind(view, component);
            }
            case R.layout.fragment_eda_submit_item: {
                return FragmentEdaSubmitItemBinding.bind(view, component);
            }
            // fragment_edacrop, fragment_edalist and fragment_edaoriginal have no underscore after
            // eda, unlike fragment_eda_main and the others. Their tag keys keep the joined form,
            // for example "layout/fragment_edacrop_0".
            case R.layout.fragment_edacrop: {
                return FragmentEdaCropBinding.bind(view, component);
            }
            case R.layout.fragment_edalist: {
                return FragmentEdaListBinding.bind(view, component);
            }
            case R.layout.fragment_edaoriginal: {
                return FragmentEdaOriginalBinding.bind(view, component);
            }
            // Reached from "layout/fragment_fetch_report_0".
            case R.layout.fragment_fetch_report: {
                return FragmentFetchReportBinding.bind(view, component);
            }
            case R.layout.fragment_first_function_btn_detail: {
                return FragmentFirstFunctionBtnDetailBinding.bind(view, component);
            }
            case R.layout.fragment_home_page_add_label: {
                return FragmentHomePageAddLabelBinding.bind(view, component);
            }
            // The all-category fragment and its item layout both keep the Fragment prefix.
            case R.layout.fragment_information_all_category: {
                return FragmentInformationAllCategoryBinding.bind(view, component);
            }
            case R.layout.fragment_information_all_category_item_layout: {
                return FragmentInformationAllCategoryItemLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_information_detail: {
                return FragmentInformationDetailBinding.bind(view, component);
            }
            case R.layout.fragment_information_detail_his_relative_info_item_layout: {
                return FragmentInformationDetailHisRelativeInfoItemLayoutBinding.bind(view, component);
            }
            // The relative info item keeps the Fragment prefix, but this relative live item binds
            // to InformationDetailHisRelativeLiveItemBinding without it.
            case R.layout.fragment_information_detail_his_relative_live_item_layout: {
                return InformationDetailHisRelativeLiveItemBinding.bind(view, component);
            }
            // This layout binds to InformationMainFragmentBinding, with Fragment at the end, while
            // its four item layouts below drop the word.
            case R.layout.fragment_information_main: {
                return InformationMainFragmentBinding.bind(view, component);
            }
            case R.layout.fragment_information_main_header_item_layout: {
                return InformationMainHeaderItemBinding.bind(view, component);
            }
            case R.layout.fragment_information_main_item_ad_layout: {
                return InformationMainItemAdBinding.bind(view, component);
            }
            case R.layout.fragment_information_main_item_with_content_layout: {
                return InformationMainItemWithContentBinding.bind(view, component);
            }
            case R.layout.fragment_information_main_item_without_content_layout: {
                return InformationMainItemWithoutContentBinding.bind(view, component);
            }
            // The reward list and its item bind to InformationRewardList... classes without the
            // Fragment prefix.
            case R.layout.fragment_information_reward_list: {
                return InformationRewardListBinding.bind(view, component);
            }
            case R.layout.fragment_information_reward_list_item: {
                return InformationRewardListItemBinding.bind(view, component);
            }
            // The single classification list and its item layout bind to Information... classes
            // without the Fragment prefix.
            case R.layout.fragment_information_single_classification_list: {
                return InformationSingleClassificationListBinding.bind(view, component);
            }
            case R.layout.fragment_information_single_classification_list_item_layout: {
                return InformationSingleClassificationListItemLayoutBinding.bind(view, component);
            }
            // The two label item layouts bind to LabelAddedItemBinding and
            // LabelToBeAddedItemBinding, which drop the Layout word.
            case R.layout.fragment_label_added_item_layout: {
                return LabelAddedItemBinding.bind(view, component);
            }
            case R.layout.fragment_label_to_be_added_item_layout: {
                return LabelToBeAddedItemBinding.bind(view, component);
            }
            // LaunchFragmentBinding puts Fragment at the end, as the login classes further down
            // do.
            case R.layout.fragment_launch: {
                return LaunchFragmentBinding.bind(view, component);
            }
            // The resource name is spelled fragment_listener_perpective_q_and_a, and its tag key
            // must match that spelling.
            case R.layout.fragment_listener_perpective_q_and_a: {
                // The class spells Perspective correctly; only the R.layout field and the tag key
                // use perpective.
                return ListenerPerspectiveQAndABinding.bind(view, component);
            }
            // The listener-side fragments from here to the ppt layout all drop the Fragment prefix
            // and use bind.
            case R.layout.fragment_listener_perspective_ended_live_room: {
                return ListenerPerspectiveEndedLiveRoomBinding.bind(view, component);
            }
            case R.layout.fragment_listener_perspective_ended_q_and_a: {
                return ListenerPerspectiveEndedQAndABinding.bind(view, component);
            }
            case R.layout.fragment_listener_perspective_live_room: {
                return ListenerPerspectiveLiveRoomBinding.bind(view, component);
            }
            case R.layout.fragment_listener_perspective_live_room_header_two_layout: {
                return ListenerPerspectiveLiveRoomHeaderTwoBinding.bind(view, component);
            }
            case R.layout.fragment_listener_perspective_ppt: {
                return ListenerPerspectivePptBinding.bind(view, component);
            }
            // The listening history fragment and its item drop the Fragment prefix.
            case R.layout.fragment_listening_history: {
                return ListeningHistoryBinding.bind(view, component);
            }
            case R.layout.fragment_listening_history_item: {
                return ListeningHistoryItemBinding.bind(view, component);
            }
            // Reached from "layout/fragment_live_ended_0", and bound by LiveEndedBinding.
            case R.layout.fragment_live_ended: {
                return LiveEndedBinding.bind(view, component);
            }
            case R.layout.fragment_live_list: {
                return LiveListBinding.bind(view, component);
            }
            case R.layout.fragment_live_list_item: {
                return LiveListItemBinding.bind(view, component);
            }
            // The anchor-side live room fragment binds to
            // LiveRoomAnchorPerspectiveFragmentBinding, while the listener-side one below binds to
            // LiveRoomListenerPerspectiveBinding without the Fragment word.
            case R.layout.fragment_live_room_anchor_perspective: {
                return LiveRoomAnchorPerspectiveFragmentBinding.bind(view, component);
            }
            // The invite-guest screen puts Fragment at the end of its class name, and its item
            // layout does not.
            case R.layout.fragment_live_room_invite_guest: {
                return LiveRoomInviteGuestFragmentBinding.bind(view, component);
            }
            case R.layout.fragment_live_room_invite_guest_item: {
                return LiveRoomInviteGuestItemBinding.bind(view, component);
            }
            case R.layout.fragment_live_room_listener_perspective: {
                return LiveRoomListenerPerspectiveBinding.bind(view, component);
            }
            // The live room reward list and sign-up layouts and their items all drop the Fragment
            // prefix.
            case R.layout.fragment_live_room_reward_list: {
                return LiveRoomRewardListBinding.bind(view, component);
            }
            case R.layout.fragment_live_room_reward_list_item: {
                return LiveRoomRewardListItemBinding.bind(view, component);
            }
            case R.layout.fragment_live_room_sign_up: {
                return LiveRoomSignUpBinding.bind(view, component);
            }
            case R.layout.fragment_live_room_sign_up_item: {
                return LiveRoomSignUpItemBinding.bind(view, component);
            }
            case R.layout.fragment_login: {
                // These three bindings are created through bindWithComponent. The arguments are
                // the same (view, component) pair that bind takes elsewhere.
                return LoginFragmentBinding.bindWithComponent(view, component);
            }
            case R.layout.fragment_login_with_verify_code: {
                return LoginWithVerifyCodeFragmentBinding.bindWithComponent(view, component);
            }
            case R.layout.fragment_main_menu_container: {
                return MainMenuContainerFragmentBinding.bindWithComponent(view, component);
            }
            // After the three bindWithComponent cases, bind resumes. The listening detail item
            // binds to MainMenuListeningDetailItemBinding.
            case R.layout.fragment_main_menu_listening_detail_item_layout: {
                return MainMenuListeningDetailItemBinding.bind(view, component);
            }
            // The main_menu_nav_ fragments for focus, listening, listening detail, more headlines
            // and others drop the Fragment prefix. The others list item and recommend layouts
            // below keep it.
            case R.layout.fragment_main_menu_nav_focus: {
                return MainMenuNavFocusBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_listening: {
                return MainMenuNavListeningBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_listening_detail: {
                return MainMenuNavListeningDetailBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_more_headlines: {
                return MainMenuNavMoreHeadlinesBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_others: {
                return MainMenuNavOthersBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_others_list_item: {
                return FragmentMainMenuNavOthersListItemBinding.bind(view, component);
            }
            case R.layout.fragment_main_menu_nav_recommend: {
                return FragmentMainMenuNavRecommendBinding.bind(view, component);
            }
            // The pop anchor fragment and its item both keep the Fragment prefix.
            case R.layout.fragment_main_more_pop_anchor: {
                return FragmentMainMorePopAnchorBinding.bind(view, component);
            }
            case R.layout.fragment_main_more_pop_anchor_item: {
                return FragmentMainMorePopAnchorItemBinding.bind(view, component);
            }
            case R.layout.fragment_main_nav_more_headlines_list_item: {
                return FragmentMainNavMoreHeadlinesListItemBinding.bind(view, component);
            }
            case R.layout.fragment_main_notification: {
                return FragmentMainNotificationBinding.bind(view, component);
            }
            case R.layout.fragment_main_notification_item: {
                return FragmentMainNotificationItemBinding.bind(view, component);
            }
            // All eight fragment_main_search_ layouts keep the Fragment prefix and use bind.
            case R.layout.fragment_main_search_eda: {
                return FragmentMainSearchEdaBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_global: {
                return FragmentMainSearchGlobalBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_global_history: {
                return FragmentMainSearchGlobalHistoryBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_global_item_layout: {
                return FragmentMainSearchGlobalItemLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_history_item_layout: {
                return FragmentMainSearchHistoryItemLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_live: {
                return FragmentMainSearchLiveBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_med_info: {
                return FragmentMainSearchMedInfoBinding.bind(view, component);
            }
            case R.layout.fragment_main_search_user: {
                return FragmentMainSearchUserBinding.bind(view, component);
            }
            // The manage album fragment and its item layout keep the Fragment prefix.
            case R.layout.fragment_manage_album: {
                return FragmentManageAlbumBinding.bind(view, component);
            }
            case R.layout.fragment_manage_album_item_layout: {
                return FragmentManageAlbumItemLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_manage_medicine_info: {
                return FragmentManageMedicineInfoBinding.bind(view, component);
            }
            // The module more fragment and its item layout keep the Fragment prefix.
            case R.layout.fragment_module_more: {
                return FragmentModuleMoreBinding.bind(view, component);
            }
            case R.layout.fragment_module_more_item_layout: {
                return FragmentModuleMoreItemLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_monthly_report_history: {
                return FragmentMonthlyReportHistoryBinding.bind(view, component);
            }
            case R.layout.fragment_monthly_report_history_item_layout: {
                return FragmentMonthlyReportHistoryItemLayoutBinding.bind(view, component);
            }
            // The monthly report manage fragment keeps the Fragment prefix, but its item layout
            // binds to MonthlyReportManageItemBinding without it.
            case R.layout.fragment_monthly_report_manage: {
                return FragmentMonthlyReportManageBinding.bind(view, component);
            }
            case R.layout.fragment_monthly_report_manage_item_layout: {
                return MonthlyReportManageItemBinding.bind(view, component);
            }
            // The four fragment_my_ item layouts for account, bail and distribution bind to My...
            // classes without the Fragment prefix.
            case R.layout.fragment_my_account_item: {
                return MyAccountItemBinding.bind(view, component);
            }
            case R.layout.fragment_my_bail_item: {
                return MyBailItemBinding.bind(view, component);
            }
            case R.layout.fragment_my_distribution_detail_item: {
                return MyDistributionDetailItemBinding.bind(view, component);
            }
            case R.layout.fragment_my_distribution_item: {
                return MyDistributionItemBinding.bind(view, component);
            }
            // The publish management item and screen keep the Fragment prefix. Their names differ
            // in info and information, and that difference is what tells the two ids apart.
            case R.layout.fragment_my_info_in_publish_management_item_layout: {
                return FragmentMyInfoInPublishManagementItemBinding.bind(view, component);
            }
            case R.layout.fragment_my_information_in_publish_management: {
                return FragmentMyInformationInPublishManagementBinding.bind(view, component);
            }
            case R.layout.fragment_nav_focus_list_item: {
                return FragmentNavFocusListItemBinding.bind(view, component);
            }
            // The others-home fragment and its four item layouts all keep the Fragment prefix,
            // while the self-home set further down drops it.
            case R.layout.fragment_others_home: {
                return FragmentOthersHomeBinding.bind(view, component);
            }
            case R.layout.fragment_others_home_album_item: {
                return FragmentOthersHomeAlbumItemBinding.bind(view, component);
            }
            case R.layout.fragment_others_home_eda_item: {
                return FragmentOthersHomeEdaItemBinding.bind(view, component);
            }
            case R.layout.fragment_others_home_live_item: {
                return FragmentOthersHomeLiveItemBinding.bind(view, component);
            }
            case R.layout.fragment_others_home_med_info_item: {
                return FragmentOthersHomeMedInfoItemBinding.bind(view, component);
            }
            // The past guest fragment and its item keep the Fragment prefix.
            case R.layout.fragment_past_guest: {
                return FragmentPastGuestBinding.bind(view, component);
            }
            case R.layout.fragment_past_guest_item: {
                return FragmentPastGuestItemBinding.bind(view, component);
            }
            case R.layout.fragment_privacy_revise_phone_no: {
                return FragmentPrivacyRevisePhoneNoBinding.bind(view, component);
            }
            // The question list and its item drop the Fragment prefix.
            case R.layout.fragment_question_list: {
                return QuestionListBinding.bind(view, component);
            }
            case R.layout.fragment_question_list_item: {
                return QuestionListItemBinding.bind(view, component);
            }
            // Reached from "layout/fragment_rd_0", which is the worked example in getLayoutId.
            case R.layout.fragment_rd: {
                return RdBinding.bind(view, component);
            }
            // The recommend detail item, the detail list and the recommend item all drop the
            // Fragment prefix.
            case R.layout.fragment_recommend_detail_item: {
                return RecommendDetailItemBinding.bind(view, component);
            }
            case R.layout.fragment_recommend_detail_list: {
                return RecommendDetailListBinding.bind(view, component);
            }
            case R.layout.fragment_recommend_item: {
                return RecommendItemBinding.bind(view, component);
            }
            // The register, reset password and revise password screens keep the Fragment prefix.
            // The set password and setting pwd screens further down drop it.
            case R.layout.fragment_register: {
                return FragmentRegisterBinding.bind(view, component);
            }
            case R.layout.fragment_reset_password: {
                return FragmentResetPasswordBinding.bind(view, component);
            }
            case R.layout.fragment_revise_password: {
                return FragmentRevisePasswordBinding.bind(view, component);
            }
            case R.layout.fragment_revised_my_main: {
                return RevisedMyMainBinding.bind(view, component);
            }
            // The search item layouts are mixed. The eda, guest and user items drop the Fragment
            // prefix, while the live and medicine items keep it.
            case R.layout.fragment_search_eda_item: {
                return SearchEdaItemBinding.bind(view, component);
            }
            case R.layout.fragment_search_guest: {
                return SearchGuestBinding.bind(view, component);
            }
            case R.layout.fragment_search_guest_item: {
                return SearchGuestItemBinding.bind(view, component);
            }
            case R.layout.fragment_search_live_item: {
                return FragmentSearchLiveItemBinding.bind(view, component);
            }
            case R.layout.fragment_search_medicine_item: {
                return FragmentSearchMedicineItemBinding.bind(view, component);
            }
            case R.layout.fragment_search_user_item: {
                return SearchUserItemBinding.bind(view, component);
            }
            // The second function button detail and its list item drop the Fragment prefix, while
            // the first function detail further up keeps it.
            case R.layout.fragment_second_function_btn_detail: {
                return SecondFunctionBtnDetailBinding.bind(view, component);
            }
            case R.layout.fragment_second_function_btn_detail_list_item_layout: {
                return SecondFunctionBtnDetailListItemBinding.bind(view, component);
            }
            // The self-home fragment and its four item layouts drop the Fragment prefix, unlike
            // the others-home set.
            case R.layout.fragment_self_home: {
                return SelfHomeBinding.bind(view, component);
            }
            case R.layout.fragment_self_home_album_item: {
                return SelfHomeAlbumItemBinding.bind(view, component);
            }
            case R.layout.fragment_self_home_eda_item: {
                return SelfHomeEdaItemBinding.bind(view, component);
            }
            case R.layout.fragment_self_home_live_item: {
                return SelfHomeLiveItemBinding.bind(view, component);
            }
            case R.layout.fragment_self_home_med_info_item: {
                return SelfHomeMedInfoItemBinding.bind(view, component);
            }
            // fragment_set_password and fragment_setting_pwd are two separate ids, with the
            // classes SetPasswordBinding and SettingPwdBinding.
            case R.layout.fragment_set_password: {
                return SetPasswordBinding.bind(view, component);
            }
            case R.layout.fragment_setting_pwd: {
                return SettingPwdBinding.bind(view, component);
            }
            // The special column fragment and item keep the Fragment prefix.
            // special_column_header_item near the end is a separate id.
            case R.layout.fragment_special_column: {
                return FragmentSpecialColumnBinding.bind(view, component);
            }
            case R.layout.fragment_special_column_item: {
                return FragmentSpecialColumnItemBinding.bind(view, component);
            }
            // fragment_user_account is a separate id from activity_user_accont, and it binds to
            // FragmentUserAccountBinding rather than to UserAccountBinding.
            case R.layout.fragment_user_account: {
                return FragmentUserAccountBinding.bind(view, component);
            }
            case R.layout.fragment_user_bail: {
                return FragmentUserBailBinding.bind(view, component);
            }
            case R.layout.fragment_user_blacklist: {
                return FragmentUserBlacklistBinding.bind(view, component);
            }
            case R.layout.fragment_user_blacklist_item: {
                return FragmentUserBlacklistItemBinding.bind(view, component);
            }
            // The collection fragment keeps the Fragment prefix, but its item binds to
            // CollectionItemBinding without the User word.
            case R.layout.fragment_user_collection: {
                return FragmentUserCollectionBinding.bind(view, component);
            }
            case R.layout.fragment_user_collection_item: {
                return CollectionItemBinding.bind(view, component);
            }
            // The distribution, eda, enterprise certification and extract cash layouts drop both
            // the Fragment and User words from their class names.
            case R.layout.fragment_user_distribution: {
                return DistributionBinding.bind(view, component);
            }
            case R.layout.fragment_user_distribution_manage: {
                return DistributionManageBinding.bind(view, component);
            }
            // fragment_user_eda binds to EdaBinding and its item to EdaItemBinding. These are
            // distinct from the Eda... classes bound by the eda_ layouts.
            case R.layout.fragment_user_eda: {
                return EdaBinding.bind(view, component);
            }
            case R.layout.fragment_user_eda_item: {
                return EdaItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_enterprise_certification: {
                return EnterpriseCertificationBinding.bind(view, component);
            }
            case R.layout.fragment_user_extract_cash: {
                return ExtractCashBinding.bind(view, component);
            }
            // The fans list and its item drop the Fragment prefix.
            case R.layout.fragment_user_fans_list: {
                return UserFansListBinding.bind(view, component);
            }
            case R.layout.fragment_user_fans_list_item: {
                return UserFansListItemBinding.bind(view, component);
            }
            // The focus list drops the Fragment prefix, but its item keeps it as
            // FragmentUserFocusListItemBinding.
            case R.layout.fragment_user_focus_list: {
                return UserFocusListBinding.bind(view, component);
            }
            case R.layout.fragment_user_focus_list_item: {
                return FragmentUserFocusListItemBinding.bind(view, component);
            }
            // The user layouts from footprint through verify keep the Fragment prefix.
            case R.layout.fragment_user_footprint: {
                return FragmentUserFootprintBinding.bind(view, component);
            }
            case R.layout.fragment_user_footprint_item: {
                return FragmentUserFootprintItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_home_item: {
                return FragmentUserHomeItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_info: {
                return FragmentUserInfoBinding.bind(view, component);
            }
            case R.layout.fragment_user_institutional_certification: {
                return FragmentUserInstitutionalCertificationBinding.bind(view, component);
            }
            case R.layout.fragment_user_live_item: {
                return FragmentUserLiveItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_live_manage: {
                return FragmentUserLiveManageBinding.bind(view, component);
            }
            case R.layout.fragment_user_privacy: {
                return FragmentUserPrivacyBinding.bind(view, component);
            }
            case R.layout.fragment_user_purchased: {
                return FragmentUserPurchasedBinding.bind(view, component);
            }
            case R.layout.fragment_user_purchased_item: {
                return FragmentUserPurchasedItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_setting: {
                return FragmentUserSettingBinding.bind(view, component);
            }
            // The four user share layouts keep the Fragment prefix, unlike the course share part
            // layouts above.
            case R.layout.fragment_user_share: {
                return FragmentUserShareBinding.bind(view, component);
            }
            case R.layout.fragment_user_share_audio_layout: {
                return FragmentUserShareAudioLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_user_share_bg_item: {
                return FragmentUserShareBgItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_share_link_layout: {
                return FragmentUserShareLinkLayoutBinding.bind(view, component);
            }
            case R.layout.fragment_user_trends_list: {
                return FragmentUserTrendsListBinding.bind(view, component);
            }
            case R.layout.fragment_user_trends_list_item: {
                return FragmentUserTrendsListItemBinding.bind(view, component);
            }
            case R.layout.fragment_user_verify: {
                return FragmentUserVerifyBinding.bind(view, component);
            }
            // The last fragment_ layout. Reached from "layout/fragment_verify_phone_no_0".
            case R.layout.fragment_verify_phone_no: {
                return FragmentVerifyPhoneNoBinding.bind(view, component);
            }
            // The layouts after the fragment_ block follow the same alphabetical order, starting
            // with headline_item_layout.
            case R.layout.headline_item_layout: {
                return HeadlineItemLayoutBinding.bind(view, component);
            }
            // The two scaled item layouts here are separate ids from the
            // common_horizontal_scroll_with_scale items near the top.
            case R.layout.horizontal_scaled_horizontal_item_layout: {
                return HorizontalScaledHorizontalItemLayoutBinding.bind(view, component);
            }
            case R.layout.horizontal_scaled_vertical_item_layout: {
                return HorizontalScaledVerticalItemLayoutBinding.bind(view, component);
            }
            // item_collapse_layout and item_expand_layout are separate ids from the med_label
            // collapse and expand layouts below.
            case R.layout.item_collapse_layout: {
                return ItemCollapseLayoutBinding.bind(view, component);
            }
            case R.layout.item_expand_layout: {
                return ItemExpandLayoutBinding.bind(view, component);
            }
            // Reached from "layout/layout_main_menu_bottom_0".
            case R.layout.layout_main_menu_bottom: {
                return LayoutMainMenuBottomBinding.bind(view, component);
            }
            // The resource name contains a_and_a, not q_and_a. The matching tag key uses the same
            // spelling.
            case R.layout.listener_perspective_ended_a_and_a_left_item: {
                // The class keeps the AAndA spelling of the layout name.
                return ListenerPerspectiveEndedAAndALeftItemBinding.bind(view, component);
            }
            // The audio item writes QAndA with a capital A, like the item after it.
            case R.layout.listener_perspective_ended_q_and_a_audio_item: {
                return ListenerPerspectiveEndedQAndAAudioItemBinding.bind(view, component);
            }
            case R.layout.listener_perspective_ended_q_and_a_item: {
                return ListenerPerspectiveEndedQAndAItemBinding.bind(view, component);
            }
            // Reached from "layout/main_menu_nav_recommend_headline_item_layout_0".
            // headline_item_layout above is a separate id.
            case R.layout.main_menu_nav_recommend_headline_item_layout: {
                return MainMenuNavRecommendHeadlineItemLayoutBinding.bind(view, component);
            }
            // The med label collapse and expand layouts bind to MedLabelItem... classes that drop
            // the Layout word.
            case R.layout.med_label_item_collapse_layout: {
                return MedLabelItemCollapseBinding.bind(view, component);
            }
            case R.layout.med_label_item_expand_layout: {
                return MedLabelItemExpandBinding.bind(view, component);
            }
            // Reached from "layout/player_activity_0". This is one of the layouts whose name does
            // not start with activity_.
            case R.layout.player_activity: {
                return PlayerActivityBinding.bind(view, component);
            }
            // The three relative course items for audio, plain and video each have their own id
            // and class.
            case R.layout.relative_audio_course_item: {
                return RelativeAudioCourseItemBinding.bind(view, component);
            }
            case R.layout.relative_course_item: {
                return RelativeCourseItemBinding.bind(view, component);
            }
            case R.layout.relative_video_course_item: {
                return RelativeVideoCourseItemBinding.bind(view, component);
            }
            // Reached from "layout/special_column_header_item_0".
            case R.layout.special_column_header_item: {
                return SpecialColumnHeaderItemBinding.bind(view, component);
            }
            // The four yzim chat item layouts split by left or right and by eda or live. Each
            // combination is its own id.
            case R.layout.yzim_chat_item_left_eda_layout: {
                return YzimChatItemLeftEdaLayoutBinding.bind(view, component);
            }
            case R.layout.yzim_chat_item_left_live_layout: {
                return YzimChatItemLeftLiveLayoutBinding.bind(view, component);
            }
            case R.layout.yzim_chat_item_right_eda_layout: {
                return YzimChatItemRightEdaLayoutBinding.bind(view, component);
            }
            case R.layout.yzim_chat_item_right_live_layout: {
                return YzimChatItemRightLiveLayoutBinding.bind(view, component);
            }
            // Any id not listed lands here, including the 0 that the tag lookup returns for a null
            // or unknown tag. Returning null rather than throwing leaves it to the caller to
            // detect an unsupported layout.
            default: {
                return null;
            }
        }
    }

    /**
     * Returns null for every layout id. A caller that passes several root views never gets a
     * binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The views array and the id are not read, so the array's length and contents have no
        // effect on the result.
        return null;
    }

    /**
     * The bindings keep no table of variable names, so no variable id is named here.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The id argument is not read, so 0, negative and unknown values all give null.
        return null;
    }

    // Maps a root view tag to its layout id; 0 when the tag is null or unknown.
    @Override
    public int getLayoutId(String tag) {
        // A String switch calls hashCode on its selector, so a null tag would throw
        // NullPointerException. Checking for null first turns it into the same 0 as an unknown
        // tag.
        if (tag == null) {
            return 0;
        }

        // Matching is by exact, case-sensitive string equality, and case order does not matter.
        // Each key is the resource folder, a slash, the layout name and "_0". For example,
        // "layout/fragment_rd_0" maps to R.layout.fragment_rd. Java rejects duplicate String
        // labels, so each key can appear only once.
        switch (tag) {
            // Leads getDataBinder to ListenerPerspectiveLiveRoomBinding, whose name drops the
            // Fragment prefix.
            case "layout/fragment_listener_perspective_live_room_0":
                return R.layout.fragment_listener_perspective_live_room;
            // Leads to HotRecommendLayoutBinding, whose name drops the EdaMain words.
            case "layout/eda_main_hot_recommend_layout_0":
                return R.layout.eda_main_hot_recommend_layout;
            // Leads to UserFansListBinding.
            case "layout/fragment_user_fans_list_0":
                return R.layout.fragment_user_fans_list;
            // Leads to FragmentMainNotificationBinding; its item layout has its own key below.
            case "layout/fragment_main_notification_0":
                return R.layout.fragment_main_notification;
            case "layout/headline_item_layout_0":
                return R.layout.headline_item_layout;
            // Leads to SearchGuestBinding, not to a Fragment-prefixed class.
            case "layout/fragment_search_guest_0":
                return R.layout.fragment_search_guest;
            case "layout/fragment_main_nav_more_headlines_list_item_0":
                return R.layout.fragment_main_nav_more_headlines_list_item;
            case "layout/fragment_user_footprint_item_0":
                return R.layout.fragment_user_footprint_item;
            case "layout/activity_eda_report_0":
                return R.layout.activity_eda_report;
            case "layout/activity_main_search_global_0":
                return R.layout.activity_main_search_global;
            // Leads to RecentUpdateLayoutBinding, whose name drops the EdaMain words.
            case "layout/eda_main_recent_update_layout_0":
                return R.layout.eda_main_recent_update_layout;
            case "layout/fragment_others_home_album_item_0":
                return R.layout.fragment_others_home_album_item;
            // Leads to MainMenuNavMoreHeadlinesBinding. The more headlines list item key, further
            // up, is a different layout.
            case "layout/fragment_main_menu_nav_more_headlines_0":
                return R.layout.fragment_main_menu_nav_more_headlines;
            // Leads to AnchorPerspectiveLiveRoomTxtLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_txt_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_txt_layout;
            // Leads to EdaSuccessActivityBinding, with Activity at the end of its name.
            case "layout/activity_eda_success_0":
                return R.layout.activity_eda_success;
            case "layout/fragment_album_detail_item_layout_0":
                return R.layout.fragment_album_detail_item_layout;
            case "layout/fragment_eda_recommend_0":
                return R.layout.fragment_eda_recommend;
            // The joined edalist spelling must match R.layout.fragment_edalist, which leads to
            // FragmentEdaListBinding.
            case "layout/fragment_edalist_0":
                return R.layout.fragment_edalist;
            // Leads to RecommendDetailItemBinding.
            case "layout/fragment_recommend_detail_item_0":
                return R.layout.fragment_recommend_detail_item;
            case "layout/fragment_user_live_item_0":
                return R.layout.fragment_user_live_item;
            case "layout/fragment_first_function_btn_detail_0":
                return R.layout.fragment_first_function_btn_detail;
            // Leads to InformationMainItemWithContentBinding. The without-content key is a
            // separate entry.
            case "layout/fragment_information_main_item_with_content_layout_0":
                return R.layout.fragment_information_main_item_with_content_layout;
            // Leads to CommentReplyDetailHeaderBinding through bind, even though the nearby
            // comment layouts use bindView.
            case "layout/fragment_comment_reply_detail_header_0":
                return R.layout.fragment_comment_reply_detail_header;
            // Leads to LiveEndedBinding.
            case "layout/fragment_live_ended_0":
                return R.layout.fragment_live_ended;
            case "layout/fragment_verify_phone_no_0":
                return R.layout.fragment_verify_phone_no;
            // Leads to RecommendDetailListBinding.
            case "layout/fragment_recommend_detail_list_0":
                return R.layout.fragment_recommend_detail_list;
            // Leads to FragmentCreateCourseAddSecondaryLabelBinding. The item layout key carries
            // the _item_layout suffix.
            case "layout/fragment_create_course_add_secondary_label_0":
                return R.layout.fragment_create_course_add_secondary_label;
            // The foward spelling is required here because the layout resource uses it. The class
            // it leads to is DynamicTxtForwardItemBinding.
            case "layout/fragment_dynamic_txt_foward_item_0":
                return R.layout.fragment_dynamic_txt_foward_item;
            // The joined edaoriginal spelling matches R.layout.fragment_edaoriginal.
            case "layout/fragment_edaoriginal_0":
                return R.layout.fragment_edaoriginal;
            // Leads to CreateLiveSetBgBinding. The bg item key leads to LiveSetBgItemBinding.
            case "layout/fragment_create_live_set_bg_0":
                return R.layout.fragment_create_live_set_bg;
            // Leads to MonthlyReportManageItemBinding, which drops the Fragment prefix that its
            // parent screen keeps.
            case "layout/fragment_monthly_report_manage_item_layout_0":
                return R.layout.fragment_monthly_report_manage_item_layout;
            case "layout/fragment_main_search_eda_0":
                return R.layout.fragment_main_search_eda;
            // Leads to CreateEdaAddLabelBinding.
            case "layout/fragment_create_eda_add_label_0":
                return R.layout.fragment_create_eda_add_label;
            // Leads to RecommendItemBinding.
            case "layout/fragment_recommend_item_0":
                return R.layout.fragment_recommend_item;
            // Leads to MainMenuContainerFragmentBinding through bindWithComponent.
            case "layout/fragment_main_menu_container_0":
                return R.layout.fragment_main_menu_container;
            case "layout/fragment_main_more_pop_anchor_0":
                return R.layout.fragment_main_more_pop_anchor;
            case "layout/fragment_main_more_pop_anchor_item_0":
                return R.layout.fragment_main_more_pop_anchor_item;
            // Leads to EdaRecordAudioItemBinding, which drops the Create word.
            case "layout/fragment_create_eda_record_audio_item_layout_0":
                return R.layout.fragment_create_eda_record_audio_item_layout;
            case "layout/fragment_search_medicine_item_0":
                return R.layout.fragment_search_medicine_item;
            // Leads to AnchorPerspectivePptBinding through bind, not to either full-screen ppt
            // class.
            case "layout/fragment_anchor_perspective_ppt_0":
                return R.layout.fragment_anchor_perspective_ppt;
            // Leads to RdBinding.
            case "layout/fragment_rd_0":
                return R.layout.fragment_rd;
            case "layout/layout_main_menu_bottom_0":
                return R.layout.layout_main_menu_bottom;
            // Leads to LiveSetOutlineItemBinding.
            case "layout/fragment_create_live_set_outline_item_0":
                return R.layout.fragment_create_live_set_outline_item;
            // Leads to EdaItemBinding, which drops the Fragment and User words.
            case "layout/fragment_user_eda_item_0":
                return R.layout.fragment_user_eda_item;
            // Leads to AnchorPerspectiveEndedLiveRoomBinding2 through bindView. The activity key
            // of the same base name leads to a different class.
            case "layout/fragment_anchor_perspective_ended_live_room_0":
                return R.layout.fragment_anchor_perspective_ended_live_room;
            case "layout/fragment_user_trends_list_item_0":
                return R.layout.fragment_user_trends_list_item;
            // Leads to SelfHomeBinding.
            case "layout/fragment_self_home_0":
                return R.layout.fragment_self_home;
            case "layout/fragment_information_all_category_item_layout_0":
                return R.layout.fragment_information_all_category_item_layout;
            // The key carries the activity_user_accont spelling of the resource name; a different
            // spelling would return 0.
            case "layout/activity_user_accont_0":
                return R.layout.activity_user_accont;
            // Leads to BindPhoneNoBinding through bindView.
            case "layout/fragment_bind_phone_no_0":
                return R.layout.fragment_bind_phone_no;
            case "layout/fragment_main_notification_item_0":
                return R.layout.fragment_main_notification_item;
            case "layout/horizontal_scaled_horizontal_item_layout_0":
                return R.layout.horizontal_scaled_horizontal_item_layout;
            case "layout/common_horizontal_scroll_module_layout_0":
                return R.layout.common_horizontal_scroll_module_layout;
            case "layout/common_video_module_with_images_item_video_layout_0":
                return R.layout.common_video_module_with_images_item_video_layout;
            // Leads to CreateCourseSetDetailBinding.
            case "layout/fragment_create_course_set_detail_0":
                return R.layout.fragment_create_course_set_detail;
            case "layout/fragment_information_detail_0":
                return R.layout.fragment_information_detail;
            // Leads to LiveSetBgItemBinding.
            case "layout/fragment_create_live_set_bg_item_0":
                return R.layout.fragment_create_live_set_bg_item;
            case "layout/common_five_image_with_large_left_item_layout_0":
                return R.layout.common_five_image_with_large_left_item_layout;
            case "layout/fragment_information_all_category_0":
                return R.layout.fragment_information_all_category;
            // Leads to UserFansListItemBinding.
            case "layout/fragment_user_fans_list_item_0":
                return R.layout.fragment_user_fans_list_item;
            // Leads to MyAccountItemBinding.
            case "layout/fragment_my_account_item_0":
                return R.layout.fragment_my_account_item;
            // Leads to DynamicTxtFragmentBinding, with Fragment at the end of its name.
            case "layout/fragment_dynamic_txt_0":
                return R.layout.fragment_dynamic_txt;
            // Leads to QuestionListBinding.
            case "layout/fragment_question_list_0":
                return R.layout.fragment_question_list;
            // Leads to EdaBinding.
            case "layout/fragment_user_eda_0":
                return R.layout.fragment_user_eda;
            case "layout/fragment_my_bail_item_0":
                return R.layout.fragment_my_bail_item;
            case "layout/fragment_user_trends_list_0":
                return R.layout.fragment_user_trends_list;
            case "layout/horizontal_scaled_vertical_item_layout_0":
                return R.layout.horizontal_scaled_vertical_item_layout;
            case "layout/fragment_home_page_add_label_0":
                return R.layout.fragment_home_page_add_label;
            case "layout/fragment_fetch_report_0":
                return R.layout.fragment_fetch_report;
            // Only the "layout/" form of the live ppt tag is listed here. The "layout-land/" form
            // is listed further down, and both map to the same id.
            case "layout/activity_full_screen_live_ppt_0":
                return R.layout.activity_full_screen_live_ppt;
            case "layout/relative_audio_course_item_0":
                return R.layout.relative_audio_course_item;
            // Leads to MedLabelItemCollapseBinding. item_collapse_layout has its own key.
            case "layout/med_label_item_collapse_layout_0":
                return R.layout.med_label_item_collapse_layout;
            case "layout/fragment_special_column_0":
                return R.layout.fragment_special_column;
            // Leads to SearchEdaItemBinding.
            case "layout/fragment_search_eda_item_0":
                return R.layout.fragment_search_eda_item;
            case "layout/fragment_self_home_live_item_0":
                return R.layout.fragment_self_home_live_item;
            case "layout/fragment_live_room_reward_list_item_0":
                return R.layout.fragment_live_room_reward_list_item;
            case "layout/fragment_reset_password_0":
                return R.layout.fragment_reset_password;
            case "layout/fragment_user_share_link_layout_0":
                return R.layout.fragment_user_share_link_layout;
            // Leads to CreateMedicineInfoSuccessBinding, which drops the Activity prefix.
            case "layout/activity_create_medicine_info_success_0":
                return R.layout.activity_create_medicine_info_success;
            case "layout/fragment_user_home_item_0":
                return R.layout.fragment_user_home_item;
            case "layout/fragment_eda_rotate_0":
                return R.layout.fragment_eda_rotate;
            // Leads to ActivityEdaMusicItemBinding. activity_eda_music has a separate key further
            // down.
            case "layout/activity_eda_music_item_0":
                return R.layout.activity_eda_music_item;
            case "layout/common_large_image_module_item_with_title_and_content_0":
                return R.layout.common_large_image_module_item_with_title_and_content;
            // Leads to LoginFragmentBinding through bindWithComponent.
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_create_medicine_info_by_txt_0":
                return R.layout.fragment_create_medicine_info_by_txt;
            // Leads to ListModuleLayoutBinding.
            case "layout/common_list_module_layout_0":
                return R.layout.common_list_module_layout;
            case "layout/fragment_dynamic_txt_comment_item_0":
                return R.layout.fragment_dynamic_txt_comment_item;
            // Leads to InformationMainFragmentBinding.
            case "layout/fragment_information_main_0":
                return R.layout.fragment_information_main;
            case "layout/fragment_manage_album_0":
                return R.layout.fragment_manage_album;
            case "layout/fragment_past_guest_item_0":
                return R.layout.fragment_past_guest_item;
            // The landscape audio ppt tag maps to the same id as the portrait one. The id switch
            // then reads the tag again to choose AudioPptAltBindingImpl over AudioPptBindingImpl.
            case "layout-land/activity_full_screen_audio_ppt_0":
                return R.layout.activity_full_screen_audio_ppt;
            // Leads to LiveListBinding. The live list item key is separate.
            case "layout/fragment_live_list_0":
                return R.layout.fragment_live_list;
            case "layout/activity_main_menu_0":
                return R.layout.activity_main_menu;
            // Leads to MainMenuNavFocusBinding. fragment_nav_focus_list_item is a different
            // layout.
            case "layout/fragment_main_menu_nav_focus_0":
                return R.layout.fragment_main_menu_nav_focus;
            case "layout/fragment_user_share_0":
                return R.layout.fragment_user_share;
            // Leads to RevisedMyMainBinding.
            case "layout/fragment_revised_my_main_0":
                return R.layout.fragment_revised_my_main;
            // Leads to AttentionSimilarToWeiboItemBinding.
            case "layout/fragment_attention_similar_to_weibo_item_0":
                return R.layout.fragment_attention_similar_to_weibo_item;
            case "layout/fragment_register_0":
                return R.layout.fragment_register;
            // Leads to ExtractCashBinding.
            case "layout/fragment_user_extract_cash_0":
                return R.layout.fragment_user_extract_cash;
            // Leads to SecondFunctionBtnDetailListItemBinding.
            case "layout/fragment_second_function_btn_detail_list_item_layout_0":
                return R.layout.fragment_second_function_btn_detail_list_item_layout;
            case "layout/common_horizontal_scroll_with_scale_horizontal_item_0":
                return R.layout.common_horizontal_scroll_with_scale_horizontal_item;
            // Leads to CourseShareBgItemBinding. The user share bg item key leads to
            // FragmentUserShareBgItemBinding instead.
            case "layout/fragment_course_share_bg_item_0":
                return R.layout.fragment_course_share_bg_item;
            // Leads to MainMenuNavListeningDetailBinding.
            case "layout/fragment_main_menu_nav_listening_detail_0":
                return R.layout.fragment_main_menu_nav_listening_detail;
            case "layout/common_narrow_image_module_item_with_title_and_content_0":
                return R.layout.common_narrow_image_module_item_with_title_and_content;
            case "layout/fragment_special_column_item_0":
                return R.layout.fragment_special_column_item;
            // Leads to CourseVideoListItemLayoutBinding.
            case "layout/fragment_course_video_list_item_layout_0":
                return R.layout.fragment_course_video_list_item_layout;
            case "layout/fragment_others_home_live_item_0":
                return R.layout.fragment_others_home_live_item;
            // Leads to MyDistributionItemBinding.
            case "layout/fragment_my_distribution_item_0":
                return R.layout.fragment_my_distribution_item;
            case "layout/relative_video_course_item_0":
                return R.layout.relative_video_course_item;
            case "layout/fragment_anchor_recommend_0":
                return R.layout.fragment_anchor_recommend;
            case "layout/fragment_create_medicine_info_record_audio_0":
                return R.layout.fragment_create_medicine_info_record_audio;
            // Leads to FragmentUserFocusListItemBinding, which keeps the prefix that the list's
            // own class drops.
            case "layout/fragment_user_focus_list_item_0":
                return R.layout.fragment_user_focus_list_item;
            // Leads to ListenerPerspectiveLiveRoomHeaderTwoBinding.
            case "layout/fragment_listener_perspective_live_room_header_two_layout_0":
                return R.layout.fragment_listener_perspective_live_room_header_two_layout;
            case "layout/fragment_album_detail_0":
                return R.layout.fragment_album_detail;
            case "layout/fragment_anchor_recommend_item_0":
                return R.layout.fragment_anchor_recommend_item;
            case "layout/common_coming_live_module_layout_0":
                return R.layout.common_coming_live_module_layout;
            // Leads to ListModuleTypeOneItemBinding, and the next key leads to
            // ListModuleTypeTwoItemBinding.
            case "layout/common_list_module_item_type_one_0":
                return R.layout.common_list_module_item_type_one;
            case "layout/common_list_module_item_type_two_0":
                return R.layout.common_list_module_item_type_two;
            // Leads to UserFocusListBinding.
            case "layout/fragment_user_focus_list_0":
                return R.layout.fragment_user_focus_list;
            // Leads to ActivityAnchorPerspectiveLiveRoomBinding. The fragment key of the same base
            // name is separate.
            case "layout/activity_anchor_perspective_live_room_0":
                return R.layout.activity_anchor_perspective_live_room;
            // The portrait audio ppt tag, the partner of the "layout-land/" key above; both return
            // R.layout.activity_full_screen_audio_ppt.
            case "layout/activity_full_screen_audio_ppt_0":
                return R.layout.activity_full_screen_audio_ppt;
            case "layout/fragment_others_home_eda_item_0":
                return R.layout.fragment_others_home_eda_item;
            case "layout/common_video_module_with_single_video_layout_0":
                return R.layout.common_video_module_with_single_video_layout;
            // Leads to LiveSetTypeBinding.
            case "layout/fragment_create_live_set_type_0":
                return R.layout.fragment_create_live_set_type;
            case "layout/fragment_self_home_album_item_0":
                return R.layout.fragment_self_home_album_item;
            case "layout/fragment_user_institutional_certification_0":
                return R.layout.fragment_user_institutional_certification;
            // Leads to AnchorPerspectiveLiveRoomAudioLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_audio_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_audio_layout;
            case "layout/fragment_create_medicine_info_0":
                return R.layout.fragment_create_medicine_info;
            case "layout/common_large_image_module_item_without_title_and_content_0":
                return R.layout.common_large_image_module_item_without_title_and_content;
            case "layout/fragment_monthly_report_history_item_layout_0":
                return R.layout.fragment_monthly_report_history_item_layout;
            // Leads to LiveRoomInviteGuestFragmentBinding.
            case "layout/fragment_live_room_invite_guest_0":
                return R.layout.fragment_live_room_invite_guest;
            // Leads to AnchorPerspectiveLiveRoomVideoLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_video_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_video_layout;
            case "layout/eda_sort_item_layout_0":
                return R.layout.eda_sort_item_layout;
            case "layout/common_module_six_images_with_playable_img_layout_0":
                return R.layout.common_module_six_images_with_playable_img_layout;
            case "layout/fragment_anchor_perspective_audio_0":
                return R.layout.fragment_anchor_perspective_audio;
            case "layout/fragment_live_room_sign_up_item_0":
                return R.layout.fragment_live_room_sign_up_item;
            // Leads to BannerLayoutBinding.
            case "layout/eda_main_banner_layout_0":
                return R.layout.eda_main_banner_layout;
            case "layout/fragment_information_detail_his_relative_info_item_layout_0":
                return R.layout.fragment_information_detail_his_relative_info_item_layout;
            case "layout/activity_create_album_0":
                return R.layout.activity_create_album;
            // Leads to SecondFunctionBtnDetailBinding.
            case "layout/fragment_second_function_btn_detail_0":
                return R.layout.fragment_second_function_btn_detail;
            case "layout/fragment_user_bail_0":
                return R.layout.fragment_user_bail;
            case "layout/fragment_self_home_eda_item_0":
                return R.layout.fragment_self_home_eda_item;
            case "layout/fragment_main_search_history_item_layout_0":
                return R.layout.fragment_main_search_history_item_layout;
            case "layout/fragment_revise_password_0":
                return R.layout.fragment_revise_password;
            case "layout/fragment_user_purchased_item_0":
                return R.layout.fragment_user_purchased_item;
            case "layout/fragment_eda_submit_item_0":
                return R.layout.fragment_eda_submit_item;
            // Leads to InformationSingleClassificationListItemLayoutBinding.
            case "layout/fragment_information_single_classification_list_item_layout_0":
                return R.layout.fragment_information_single_classification_list_item_layout;
            // Leads to CreateCourseSecondaryLabelItemBinding.
            case "layout/fragment_create_course_add_secondary_label_item_layout_0":
                return R.layout.fragment_create_course_add_secondary_label_item_layout;
            // Leads to AnchorPerspectiveLiveRoomBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_0":
                return R.layout.fragment_anchor_perspective_live_room;
            // Leads to MainMenuNavOthersBinding. The others list item key leads to a
            // Fragment-prefixed class.
            case "layout/fragment_main_menu_nav_others_0":
                return R.layout.fragment_main_menu_nav_others;
            case "layout/common_image_matrix_module_item_type_one_0":
                return R.layout.common_image_matrix_module_item_type_one;
            case "layout/common_image_matrix_module_item_type_two_0":
                return R.layout.common_image_matrix_module_item_type_two;
            case "layout/fragment_my_distribution_detail_item_0":
                return R.layout.fragment_my_distribution_detail_item;
            // Leads to MainMenuNavListeningBinding.
            case "layout/fragment_main_menu_nav_listening_0":
                return R.layout.fragment_main_menu_nav_listening;
            case "layout/activity_attention_similar_to_weibo_report_0":
                return R.layout.activity_attention_similar_to_weibo_report;
            // Leads to LiveSetIntroduceItemBinding.
            case "layout/fragment_create_live_set_introduce_item_0":
                return R.layout.fragment_create_live_set_introduce_item;
            // Leads to FragmentMainMenuNavOthersListItemBinding.
            case "layout/fragment_main_menu_nav_others_list_item_0":
                return R.layout.fragment_main_menu_nav_others_list_item;
            case "layout/listener_perspective_ended_q_and_a_audio_item_0":
                return R.layout.listener_perspective_ended_q_and_a_audio_item;
            case "layout/fragment_user_info_0":
                return R.layout.fragment_user_info;
            case "layout/med_label_item_expand_layout_0":
                return R.layout.med_label_item_expand_layout;
            case "layout/fragment_self_home_med_info_item_0":
                return R.layout.fragment_self_home_med_info_item;
            // Leads to InformationRewardListItemBinding.
            case "layout/fragment_information_reward_list_item_0":
                return R.layout.fragment_information_reward_list_item;
            // Leads to SetPasswordBinding. The setting pwd key is a separate layout.
            case "layout/fragment_set_password_0":
                return R.layout.fragment_set_password;
            case "layout/activity_publish_management_0":
                return R.layout.activity_publish_management;
            case "layout/fragment_user_blacklist_item_0":
                return R.layout.fragment_user_blacklist_item;
            // Leads to FragmentMainMenuNavRecommendBinding.
            case "layout/fragment_main_menu_nav_recommend_0":
                return R.layout.fragment_main_menu_nav_recommend;
            case "layout/yzim_chat_item_right_eda_layout_0":
                return R.layout.yzim_chat_item_right_eda_layout;
            case "layout/fragment_user_purchased_0":
                return R.layout.fragment_user_purchased;
            // Leads to FragmentCreateCourseAddLabelBinding.
            case "layout/fragment_create_course_add_label_0":
                return R.layout.fragment_create_course_add_label;
            case "layout/activity_live_room_report_0":
                return R.layout.activity_live_room_report;
            case "layout/fragment_live_room_invite_guest_item_0":
                return R.layout.fragment_live_room_invite_guest_item;
            case "layout/fragment_search_live_item_0":
                return R.layout.fragment_search_live_item;
            case "layout/fragment_user_verify_0":
                return R.layout.fragment_user_verify;
            case "layout/fragment_main_search_global_item_layout_0":
                return R.layout.fragment_main_search_global_item_layout;
            case "layout/common_recommend_celebrity_module_item_0":
                return R.layout.common_recommend_celebrity_module_item;
            case "layout/relative_course_item_0":
                return R.layout.relative_course_item;
            // Leads to LoginWithVerifyCodeFragmentBinding through bindWithComponent.
            case "layout/fragment_login_with_verify_code_0":
                return R.layout.fragment_login_with_verify_code;
            // Leads to CourseSettingBinding.
            case "layout/fragment_course_setting_0":
                return R.layout.fragment_course_setting;
            // Leads to LaunchFragmentBinding.
            case "layout/fragment_launch_0":
                return R.layout.fragment_launch;
            case "layout/yzim_chat_item_right_live_layout_0":
                return R.layout.yzim_chat_item_right_live_layout;
            case "layout/activity_main_msg_0":
                return R.layout.activity_main_msg;
            // Leads to AnchorPerspectiveQAndAItemLayoutBinding, whose name omits Ended.
            case "layout/anchor_perspective_ended_q_and_a_item_layout_0":
                return R.layout.anchor_perspective_ended_q_and_a_item_layout;
            case "layout/fragment_main_search_global_history_0":
                return R.layout.fragment_main_search_global_history;
            case "layout/fragment_attention_similar_to_weibo_header_item_0":
                return R.layout.fragment_attention_similar_to_weibo_header_item;
            case "layout/common_list_module_item_type_three_0":
                return R.layout.common_list_module_item_type_three;
            case "layout/fragment_question_list_item_0":
                return R.layout.fragment_question_list_item;
            case "layout/fragment_label_to_be_added_item_layout_0":
                return R.layout.fragment_label_to_be_added_item_layout;
            case "layout/common_horizontal_scroll_with_scale_vertical_item_0":
                return R.layout.common_horizontal_scroll_with_scale_vertical_item;
            // Leads to LiveRoomListenerPerspectiveBinding.
            case "layout/fragment_live_room_listener_perspective_0":
                return R.layout.fragment_live_room_listener_perspective;
            // Leads to AnchorPerspectiveQandAItemBinding, with a lower-case a.
            case "layout/anchor_perspective_q_and_a_item_layout_0":
                return R.layout.anchor_perspective_q_and_a_item_layout;
            // Leads to CollectionItemBinding.
            case "layout/fragment_user_collection_item_0":
                return R.layout.fragment_user_collection_item;
            case "layout/fragment_module_more_0":
                return R.layout.fragment_module_more;
            // Leads to UserFeedbackBinding.
            case "layout/activity_user_feedback_0":
                return R.layout.activity_user_feedback;
            case "layout/fragment_user_setting_0":
                return R.layout.fragment_user_setting;
            case "layout/activity_eda_embellish_0":
                return R.layout.activity_eda_embellish;
            // Leads to MainMenuListeningDetailItemBinding.
            case "layout/fragment_main_menu_listening_detail_item_layout_0":
                return R.layout.fragment_main_menu_listening_detail_item_layout;
            case "layout/fragment_main_search_med_info_0":
                return R.layout.fragment_main_search_med_info;
            // Leads to PlayerActivityBinding.
            case "layout/player_activity_0":
                return R.layout.player_activity;
            case "layout/fragment_user_blacklist_0":
                return R.layout.fragment_user_blacklist;
            // Leads to LabelAddedItemBinding.
            case "layout/fragment_label_added_item_layout_0":
                return R.layout.fragment_label_added_item_layout;
            // Leads to InformationSingleClassificationListBinding.
            case "layout/fragment_information_single_classification_list_0":
                return R.layout.fragment_information_single_classification_list;
            case "layout/fragment_nav_focus_list_item_0":
                return R.layout.fragment_nav_focus_list_item;
            case "layout/fragment_main_search_live_0":
                return R.layout.fragment_main_search_live;
            // Leads to CommentRepliesBinding.
            case "layout/fragment_comment_reply_details_0":
                return R.layout.fragment_comment_reply_details;
            case "layout/common_image_matrix_module_item_type_five_0":
                return R.layout.common_image_matrix_module_item_type_five;
            case "layout/common_image_matrix_module_item_type_four_0":
                return R.layout.common_image_matrix_module_item_type_four;
            // Leads to InformationRewardListBinding.
            case "layout/fragment_information_reward_list_0":
                return R.layout.fragment_information_reward_list;
            // Leads to MedicineLabelItemBinding.
            case "layout/fragment_create_medicine_info_add_label_item_layout_0":
                return R.layout.fragment_create_medicine_info_add_label_item_layout;
            // Leads to CourseShareLinkLayoutBinding.
            case "layout/fragment_course_share_link_layout_0":
                return R.layout.fragment_course_share_link_layout;
            // Leads to DistributionBinding.
            case "layout/fragment_user_distribution_0":
                return R.layout.fragment_user_distribution;
            // Leads to AnchorPerspectiveEndedLiveRoomBinding through bind. The fragment key leads
            // to the ...Binding2 class.
            case "layout/activity_anchor_perspective_ended_live_room_0":
                return R.layout.activity_anchor_perspective_ended_live_room;
            // Leads to CourseShareAudioLayoutBinding.
            case "layout/fragment_course_share_audio_layout_0":
                return R.layout.fragment_course_share_audio_layout;
            case "layout/fragment_privacy_revise_phone_no_0":
                return R.layout.fragment_privacy_revise_phone_no;
            case "layout/fragment_anchor_perspective_video_0":
                return R.layout.fragment_anchor_perspective_video;
            case "layout/activity_certification_success_0":
                return R.layout.activity_certification_success;
            case "layout/fragment_my_information_in_publish_management_0":
                return R.layout.fragment_my_information_in_publish_management;
            // Leads to CourseListItemBinding.
            case "layout/fragment_course_list_item_0":
                return R.layout.fragment_course_list_item;
            case "layout/fragment_main_search_user_0":
                return R.layout.fragment_main_search_user;
            // This key uses the perpective spelling of the resource name, matching
            // R.layout.fragment_listener_perpective_q_and_a.
            case "layout/fragment_listener_perpective_q_and_a_0":
                return R.layout.fragment_listener_perpective_q_and_a;
            // Leads to EdaCoverBinding.
            case "layout/fragment_eda_cover_0":
                return R.layout.fragment_eda_cover;
            // Leads to CertificateHomeBinding.
            case "layout/activity_certificate_home_0":
                return R.layout.activity_certificate_home;
            case "layout/fragment_information_main_item_without_content_layout_0":
                return R.layout.fragment_information_main_item_without_content_layout;
            case "layout/fragment_others_home_med_info_item_0":
                return R.layout.fragment_others_home_med_info_item;
            case "layout/fragment_main_search_global_0":
                return R.layout.fragment_main_search_global;
            // Leads to SettingPwdBinding.
            case "layout/fragment_setting_pwd_0":
                return R.layout.fragment_setting_pwd;
            case "layout/common_video_module_with_images_layout_0":
                return R.layout.common_video_module_with_images_layout;
            case "layout/activity_revise_user_info_0":
                return R.layout.activity_revise_user_info;
            // Leads to FragmentCourseShareBinding.
            case "layout/fragment_course_share_0":
                return R.layout.fragment_course_share;
            case "layout/fragment_comment_reply_detail_item_0":
                return R.layout.fragment_comment_reply_detail_item;
            // Leads to SearchUserItemBinding.
            case "layout/fragment_search_user_item_0":
                return R.layout.fragment_search_user_item;
            case "layout/listener_perspective_ended_q_and_a_item_0":
                return R.layout.listener_perspective_ended_q_and_a_item;
            // Leads to EdaMusicBinding. The fragment_eda_music key leads to
            // FragmentEdaMusicBinding.
            case "layout/activity_eda_music_0":
                return R.layout.activity_eda_music;
            // Leads to InformationDetailHisRelativeLiveItemBinding.
            case "layout/fragment_information_detail_his_relative_live_item_layout_0":
                return R.layout.fragment_information_detail_his_relative_live_item_layout;
            case "layout/fragment_monthly_report_history_0":
                return R.layout.fragment_monthly_report_history;
            // Leads to InformationMainHeaderItemBinding.
            case "layout/fragment_information_main_header_item_layout_0":
                return R.layout.fragment_information_main_header_item_layout;
            case "layout/fragment_anchor_perspective_audio_list_item_layout_0":
                return R.layout.fragment_anchor_perspective_audio_list_item_layout;
            case "layout/fragment_eda_submit_0":
                return R.layout.fragment_eda_submit;
            // Leads to AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_header_two_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_header_two_layout;
            case "layout/fragment_listener_perspective_ended_live_room_0":
                return R.layout.fragment_listener_perspective_ended_live_room;
            // This key uses the perpective spelling of the resource name, matching
            // R.layout.fragment_anchor_perpective_qand_a.
            case "layout/fragment_anchor_perpective_qand_a_0":
                return R.layout.fragment_anchor_perpective_qand_a;
            case "layout/anchor_perspective_q_and_a_audio_item_layout_0":
                return R.layout.anchor_perspective_q_and_a_audio_item_layout;
            // Leads to UserAboutUsBinding.
            case "layout/activity_user_about_us_0":
                return R.layout.activity_user_about_us;
            case "layout/fragment_eda_main_0":
                return R.layout.fragment_eda_main;
            // Leads to EdaAddLabelItemBinding.
            case "layout/fragment_create_eda_add_label_item_layout_0":
                return R.layout.fragment_create_eda_add_label_item_layout;
            // Leads to CommentDetailsListBinding through bindView.
            case "layout/fragment_comment_details_list_0":
                return R.layout.fragment_comment_details_list;
            case "layout/fragment_others_home_0":
                return R.layout.fragment_others_home;
            case "layout/fragment_listener_perspective_ppt_0":
                return R.layout.fragment_listener_perspective_ppt;
            // Leads to DistributionManageBinding.
            case "layout/fragment_user_distribution_manage_0":
                return R.layout.fragment_user_distribution_manage;
            // Leads to FragmentEdaMusicBinding.
            case "layout/fragment_eda_music_0":
                return R.layout.fragment_eda_music;
            case "layout/item_expand_layout_0":
                return R.layout.item_expand_layout;
            case "layout/fragment_past_guest_0":
                return R.layout.fragment_past_guest;
            case "layout/eda_recommend_list_item_0":
                return R.layout.eda_recommend_list_item;
            case "layout/fragment_user_share_audio_layout_0":
                return R.layout.fragment_user_share_audio_layout;
            // Leads to CommentDetailItemBinding through bindView.
            case "layout/fragment_comment_detail_item_0":
                return R.layout.fragment_comment_detail_item;
            // The landscape live ppt tag shares its id with the portrait key above. The id switch
            // tells the two apart by the tag prefix.
            case "layout-land/activity_full_screen_live_ppt_0":
                return R.layout.activity_full_screen_live_ppt;
            // Leads to FragmentUserAccountBinding, not to UserAccountBinding, which the
            // activity_user_accont key reaches.
            case "layout/fragment_user_account_0":
                return R.layout.fragment_user_account;
            case "layout/fragment_eda_sort_0":
                return R.layout.fragment_eda_sort;
            case "layout/fragment_information_main_item_ad_layout_0":
                return R.layout.fragment_information_main_item_ad_layout;
            // Leads to FragmentUserShareBgItemBinding.
            case "layout/fragment_user_share_bg_item_0":
                return R.layout.fragment_user_share_bg_item;
            case "layout/fragment_live_list_item_0":
                return R.layout.fragment_live_list_item;
            case "layout/fragment_listening_history_0":
                return R.layout.fragment_listening_history;
            // Leads to AnchorPerspectiveLiveRoomHeaderOneLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_header_one_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_header_one_layout;
            // Leads to CreateCourseAddLabelItemLayoutBinding.
            case "layout/fragment_create_course_add_label_item_layout_0":
                return R.layout.fragment_create_course_add_label_item_layout;
            case "layout/fragment_live_room_reward_list_0":
                return R.layout.fragment_live_room_reward_list;
            case "layout/fragment_user_collection_0":
                return R.layout.fragment_user_collection;
            // The a_and_a spelling leads to ListenerPerspectiveEndedAAndALeftItemBinding.
            case "layout/listener_perspective_ended_a_and_a_left_item_0":
                return R.layout.listener_perspective_ended_a_and_a_left_item;
            case "layout/main_menu_nav_recommend_headline_item_layout_0":
                return R.layout.main_menu_nav_recommend_headline_item_layout;
            case "layout/fragment_my_info_in_publish_management_item_layout_0":
                return R.layout.fragment_my_info_in_publish_management_item_layout;
            case "layout/fragment_user_live_manage_0":
                return R.layout.fragment_user_live_manage;
            // Leads to AnchorQandAEndedBinding.
            case "layout/fragment_anchor_perspective_qand_a_ended_0":
                return R.layout.fragment_anchor_perspective_qand_a_ended;
            case "layout/fragment_user_privacy_0":
                return R.layout.fragment_user_privacy;
            // Leads to CreateEdaRecordAudioBinding.
            case "layout/fragment_create_eda_record_audio_0":
                return R.layout.fragment_create_eda_record_audio;
            // Leads to AnchorPerspectiveLiveRoomImgLayoutBinding through bindView.
            case "layout/fragment_anchor_perspective_live_room_img_layout_0":
                return R.layout.fragment_anchor_perspective_live_room_img_layout;
            case "layout/fragment_user_footprint_0":
                return R.layout.fragment_user_footprint;
            case "layout/fragment_listener_perspective_ended_q_and_a_0":
                return R.layout.fragment_listener_perspective_ended_q_and_a;
            case "layout/activity_checkin_0":
                return R.layout.activity_checkin;
            case "layout/yzim_chat_item_left_eda_layout_0":
                return R.layout.yzim_chat_item_left_eda_layout;
            // Leads to CreateEdaBinding.
            case "layout/fragment_create_eda_0":
                return R.layout.fragment_create_eda;
            // Leads to ImageMatrixTypeThreeItemBinding.
            case "layout/common_image_matrix_module_item_type_three_0":
                return R.layout.common_image_matrix_module_item_type_three;
            case "layout/fragment_module_more_item_layout_0":
                return R.layout.fragment_module_more_item_layout;
            // Leads to CreateCourseBinding.
            case "layout/fragment_create_course_0":
                return R.layout.fragment_create_course;
            case "layout/fragment_listening_history_item_0":
                return R.layout.fragment_listening_history_item;
            case "layout/special_column_header_item_0":
                return R.layout.special_column_header_item;
            // Leads to LiveRoomAnchorPerspectiveFragmentBinding.
            case "layout/fragment_live_room_anchor_perspective_0":
                return R.layout.fragment_live_room_anchor_perspective;
            case "layout/activity_listener_perspective_live_room_0":
                return R.layout.activity_listener_perspective_live_room;
            case "layout/fragment_monthly_report_manage_0":
                return R.layout.fragment_monthly_report_manage;
            case "layout/fragment_search_guest_item_0":
                return R.layout.fragment_search_guest_item;
            case "layout/common_video_module_with_images_item_image_layout_0":
                return R.layout.common_video_module_with_images_item_image_layout;
            case "layout/fragment_dynamic_txt_reward_item_0":
                return R.layout.fragment_dynamic_txt_reward_item;
            // This key uses the forward spelling, while the item key above uses foward, because
            // each one follows its own layout name. It leads to DynamicTxtForwardDetailBinding.
            case "layout/fragment_dynamic_txt_forward_detail_0":
                return R.layout.fragment_dynamic_txt_forward_detail;
            case "layout/fragment_manage_album_item_layout_0":
                return R.layout.fragment_manage_album_item_layout;
            case "layout/fragment_anchor_perspective_ppt_item_0":
                return R.layout.fragment_anchor_perspective_ppt_item;
            case "layout/fragment_attention_similar_to_weibo_0":
                return R.layout.fragment_attention_similar_to_weibo;
            case "layout/yzim_chat_item_left_live_layout_0":
                return R.layout.yzim_chat_item_left_live_layout;
            case "layout/fragment_live_room_sign_up_0":
                return R.layout.fragment_live_room_sign_up;
            case "layout/activity_user_focus_and_trends_0":
                return R.layout.activity_user_focus_and_trends;
            case "layout/fragment_manage_medicine_info_0":
                return R.layout.fragment_manage_medicine_info;
            // Leads to EnterpriseCertificationBinding.
            case "layout/fragment_user_enterprise_certification_0":
                return R.layout.fragment_user_enterprise_certification;
            // The joined edacrop spelling leads to FragmentEdaCropBinding.
            case "layout/fragment_edacrop_0":
                return R.layout.fragment_edacrop;
            // Leads to AddLabelBinding.
            case "layout/fragment_create_medicine_info_add_label_0":
                return R.layout.fragment_create_medicine_info_add_label;
            case "layout/item_collapse_layout_0":
                return R.layout.item_collapse_layout;
            // Leads to DynamicTxtCommentRealTimeReplayItemBinding, which keeps the replay spelling
            // of the layout name.
            case "layout/fragment_dynamic_txt_comment_real_time_replay_item_0":
                return R.layout.fragment_dynamic_txt_comment_real_time_replay_item;
            // Android resource ids are never 0, so 0 cannot be mistaken for a real layout. Fed
            // back into the id-based lookup, it reaches that method's default branch and yields
            // null.
            default:
                return 0;
        }
    }
}
