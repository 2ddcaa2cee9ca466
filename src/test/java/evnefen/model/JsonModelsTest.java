package evnefen.model;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests the static parse method of each model class on a JSON string. Each field is read from its
 * own key by exact name. A value of the wrong JSON type leaves only that field at its previous or
 * default value, while the remaining keys still read. A root that is not a JSON object makes parse
 * return null. AppConfig.parse fills static fields and returns non-null on success.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonModelsTest {
	private static String q(String json) {
		// Replacing every single quote with a double quote lets JSON be written inside Java
		// strings without escapes; a value therefore cannot contain an apostrophe.
		return json.replace('\'', '"');
	}

	@Test
	public void parseFillsEachFieldFromItsKey() {
		AdsConfig ads = AdsConfig.parse(q("{'AdsMediationID':4,'AdsName':'StartApp','LimitedRequest':50,"
				+ "'LimitedClickPerUser':2,'LimitedClickRate':0.25,'Active':true,'AdsLink':'http://a',"
				+ "'Priority':7,'ViewType':1,'AdsTimePeriod':30,'X':5,'Y':6,'AdsClickedTime':9}"));
		// AdsClickedTime 9 in the input still reads back as 0, so parse does not take the clicked
		// time from JSON.
		assertEquals("4 StartApp 50 2 0.25 true http://a 7 1 30 5 6 0", ads.mediationId + " " + ads.name + " "
				+ ads.limitedRequest + " " + ads.limitedClickPerUser + " " + ads.limitedClickRate + " " + ads.active
				+ " " + ads.link + " " + ads.priority + " " + ads.viewType + " " + ads.timePeriod + " " + ads.posX
				+ " " + ads.posY + " " + ads.clickedTime);

		assertNotNull(AppConfig.parse(q("{'FacebookAppID':'f','FacebookAppSecret':'s','AdmobID':'a','FlurryID':'l',"
				+ "'MilennialID':'m','InmobiID':'i','NumberShowInterstitial':5}")));
		// AppConfig values land in static fields and are read through the class, not the returned
		// object.
		assertEquals("f s a l m i 5", AppConfig.facebookAppId + " " + AppConfig.facebookAppSecret + " "
				+ AppConfig.admobId + " " + AppConfig.flurryId + " " + AppConfig.milennialId + " "
				+ AppConfig.inmobiId + " " + AppConfig.numberShowInterstitial);

		AppEntry app = AppEntry.parse(q("{'ID':8,'Package':'com.x.game','Name':'X'}"));
		assertEquals("8 com.x.game X", app.getId() + " " + app.getPackageName() + " " + app.getName());
		FeedItem feed = FeedItem.parse(q("{'Name':'Ann','FacebookID':'42','BestPoint':9}"));
		assertEquals("Ann 42 9", feed.getName() + " " + feed.getFacebookId() + " " + feed.getBestPoint());
		Notice notice = Notice.parse(q("{'iTypeMessage':'2','iTypeRequest':'3'}"));
		assertEquals("2 3", notice.getTypeMessage() + " " + notice.getTypeRequest());
		Tag tag = Tag.parse(q("{'id':'t1','name':'Fun'}"));
		assertEquals("t1 Fun", tag.getId() + " " + tag.getName());
	}

	@Test
	public void wrongTypedKeyLeavesOnlyItsFieldAndWrongRootGivesNull() {
		AdsConfig ads = AdsConfig.parse(q("{'AdsMediationID':'four','AdsName':'A','X':[1,2],'Y':9}"));
		// 'four' leaves mediationId at 0 and the array under X leaves posX at 45, while Y still
		// reads 9.
		assertEquals("0 A 45 9", ads.mediationId + " " + ads.name + " " + ads.posX + " " + ads.posY);
		// Setting 3 first shows that a wrongly typed NumberShowInterstitial keeps the previous
		// value rather than resetting it, while AdmobID still updates to "b".
		AppConfig.numberShowInterstitial = 3;
		AppConfig.parse(q("{'NumberShowInterstitial':'many','AdmobID':'b'}"));
		assertEquals("b 3", AppConfig.admobId + " " + AppConfig.numberShowInterstitial);
		AppEntry app = AppEntry.parse(q("{'ID':{},'Package':'p'}"));
		assertEquals("0 p", app.getId() + " " + app.getPackageName());
		FeedItem feed = FeedItem.parse(q("{'BestPoint':'x','Name':'n'}"));
		assertEquals("0 n", feed.getBestPoint() + " " + feed.getName());
		Notice notice = Notice.parse(q("{'iTypeMessage':[],'iTypeRequest':'1'}"));
		// A wrongly typed string field reads as "" rather than null, which would print as "null
		// 1".
		assertEquals(" 1", notice.getTypeMessage() + " " + notice.getTypeRequest());
		Tag tag = Tag.parse(q("{'id':{},'name':'n'}"));
		assertEquals(" n", tag.getId() + " " + tag.getName());

		// Array, number, string and boolean roots each make parse return null.
		assertNull(AdsConfig.parse("[]"));
		assertNull(AppConfig.parse("[1]"));
		assertNull(AppEntry.parse("5"));
		assertNull(FeedItem.parse("'x'"));
		assertNull(Notice.parse("[]"));
		assertNull(Tag.parse("true"));
	}
}
