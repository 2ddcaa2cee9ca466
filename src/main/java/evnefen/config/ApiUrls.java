/*
 * Collects base service URLs and relative request templates for web-service calls. The *_FORMAT
 * strings are java.util.Formatter patterns for String.format, while the *_PATH strings take no
 * arguments; the relative entries carry no host and need a base prepended. All fields are public
 * and non-final, so any code can reassign them at run time.
 */
package evnefen.config;

public final class ApiUrls {
	public static String MANGA_SERVICE_URL = "http://manga-api.example/ServiceManga.svc/";
	public static String GAME_SERVICE_URL = "http://game-api.example/GameService.svc/";
	public static String INTERSTITIAL_URL = "https://promo-api.example/AndroidInterstial.svc/GetListOwnerApp";

	public static String PROMOTION_GET_FORMAT = "Promotion_Get?os=%d";
	public static String TOP_FRIENDS_FORMAT = "User_GetTopFriendByFacebookID?FacebookID=%s&number=%d";
	public static String TOP_WORLD_FORMAT = "User_GetTopWorldByFacebookID?FacebookID=%s&number=%d";
	/**
	 * Takes thirteen arguments in slot order; passing fewer makes String.format throw, and a
	 * non-integral value in any %d slot throws as well, so the argument list must match this order
	 * exactly.
	 */
	public static String USER_UPDATE_FORMAT = "User_Update?ID=%d&Name=%s&Email=%s&CreateDate=%d&UpdateDate=%d&Gender=%s&Avatar=%s&Gold=%d&BestPoint=%d&TotalPoint=%d&AccessToken=%s&FacebookID=%s&BestTimePoint=%d";

	// Manga
	public static String MANGA_LIST_FORMAT = "GetListManga?v=%d&lang=%s";
	public static String CHAPTER_LIST_FORMAT = "GetChaperOfManga?v=%d&Id=%d";
	public static String CHAPTER_LINK_FORMAT = "GetLinkOfChapter?Id=%d&U=%s";
	public static String SOURCE_LIST_PATH = "GetListOfSource";

	public static String CONFIG_PATH = "GetCauHinh";
	/**
	 * The explicit index %1$d means the first format argument fills the slot, e.g. 42 gives a path
	 * ending in /42.
	 */
	public static String COMMENT_URL_FORMAT = "http://news-site.example/Iphone-Binh-Luan-Bao/%1$d";

	public static String REPORT_ERROR_FORMAT = "ReportError?Device=%s&ErrorCode=%d&ObjectID=%d&Note=%s";
	public static String ADS_SERVICE_URL = "https://ads-api.example/MobileAdsService.svc/";

	public static String MANGA_DETAIL_FORMAT = "GetDetailOfManga?Id=%d";
	public static String AUTHOR_LIST_PATH = "GetAllAuthor";
	public static String READ_MANGA_FORMAT = "AddReadManga?Id=%d";

	public static String BEST_MANGA_PATH = "GetBestManga";
	public static String COMMENTS_FORMAT = "GetAllCommentOfManga?Id=%d";

	public static String LOGIN_FORMAT = "Login?U=%s&P=%s";

	public static String REGISTER_FORMAT = "Register?U=%s&P=%s&T=%s&E=%s&M=%s";

	public static String MOBILE_ADS_URL = "http://ads-service.example/MobileAdsService.svc/";

	public static String AWATCH_API_URL = "http://video-api.example/mobile/awatch/";
	/**
	 * The value ends in id=, so the identifier is appended directly with no separator.
	 */
	public static String STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

	public static String SHORTCUT_FORMAT = "GetShortcutAndDonateApp?AppID=%d&Version=%d";
	public static String ADS_FOR_APP_FORMAT = "GetAdsForAndroidApp?id=%d";
	public static String VIDEO_LINK_FORMAT = "GetLinkVideo?idv=%d&path=%s&chapname=%s&post=%d";
	public static String ALL_ADS_PATH = "GetAllAds";
	public static String ADS_LIST_FORMAT = "GetAds?ListAds=%s&NumberOfAds=%d";
	public static String CLICK_RATE_FORMAT = "UpdateClickRate?AdsID=%d";

	public static String COUNTRY_LOOKUP_URL = "http://api.hostip.info/country.php";

	/**
	 * Both %s slots are filled in argument order, the first inside a path segment and the second
	 * as the last segment.
	 */
	public static String FACEBOOK_DIFF_FORMAT = "https://apps.facebook.com/thediff/the-diff-%s/2017/%s";
	
	public static String SITE_DHBC_FORMAT = "http://game-site.example/Home/DHBC/%d";
	
	public static String SITE_URL = "http://game-site.example";
	
}
