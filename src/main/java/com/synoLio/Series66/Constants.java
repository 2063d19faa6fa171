/*
 * Holds the app's shared string constants: readable event labels, storage and intent key strings,
 * emoji strings, store URL prefixes and in-app product identifiers. Everything is static, so
 * callers read values straight from the class. The only mutable state is the productIds cache.
 * getPaymentProductIds fills it on its first call and hands back the same list afterwards.
 * getSubscriptionProductId returns the one subscription identifier, which is kept apart from that
 * list.
 */
package com.synoLio.Series66;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and there is no instance state, so every caller shares the same values
 * and the same cached product list.
 */
public class Constants {

    /**
     * The EVENT_ values are readable phrases, not short keys. The exact text is what every caller
     * passes along, so editing a phrase changes the label produced from then on rather than just
     * renaming a constant.
     */
    public static final String EVENT_APP_LAUNCH_FIRST_TIME = "App Launch For The First Time";
    public static final String EVENT_OPENED_APP = "Opened App";
    public static final String EVENT_EXAM_OPENED = "Opened Exam";
    public static final String EVENT_EXAM_RESET = "Reset Exam";
    public static final String EVENT_OPENED_PAID_EXAM = "Opened paid exam";
    public static final String EVENT_FINISHED_FREE_EXAM = "Finished free exam";
    public static final String EVENT_FINISHED_PAID_EXAM = "Finished paid exam";
    public static final String EVENT_FINISHED_DYNAMIC_EXAM = "Finished dynamic exam";
    public static final String EVENT_SHARE_APP_CANCELLED = "Share app cancelled";
    public static final String EVENT_SHARE_APP_MESSAGE_SENT = "Share app message sent";
    public static final String EVENT_CLICK_ON_SEND_FEEDBACK = "Clicked On Send Feedback";
    public static final String EVENT_SENT_FEEDBACK_EMAIL = "Sent Feedback Email";
    public static final String EVENT_EXAM_FINISH = "Finish Exam";
    public static final String EVENT_EXAM_CLICKED_ANSWER = "Clicked Answer";
    public static final String EVENT_EXAM_CLICKED_PREVIOUS = "Previous Clicked";
    public static final String EVENT_EXAM_CLICKED_NEXT = "Clicked Next";
    public static final String EVENT_EXAM_CLICKED_RIGHT_ANSWER = "Clicked The Right Answer";
    public static final String EVENT_EXAM_CLICKED_WRONG_ANSWER = "Clicked The Wrong Answer";

    public static final String EVENT_OPENED_EXPLANATION = "Opened Explanation";
    public static final String EVENT_CLOSED_EXPLANATION = "Closed Explanation";

    public static final String EVENT_EXAM_OPENED_FREE_TEST = "Opened Free Test";
    public static final String EVENT_EXAM_DYNAMIC_TEST = "Opened Dynamic Test";
    public static final String EVENT_OPENED_DYNAMIC_TEST_INTRODUCTION = "Opened Dynamic Test Introduction";

    /**
     * These literals contain single quotes and "->" as plain characters. Java needs no escaping
     * for either inside a double-quoted string, so the text is stored exactly as written.
     */
    public static final String EVENT_SAW_HOW_ABOUT_A_RATING_IN_STORE = "Saw 'How about a rating in the App Store then?'";
    public static final String EVENT_CLICKED_HOW_ABOUT_A_RATING_IN_STORE_NO_THANKS = "Clicked 'How about a rating in the App Store then? -> No, thanks'";
    public static final String EVENT_CLICKED_HOW_ABOUT_A_RATING_IN_STORE_OK_SURE = "Clicked 'How about a rating in the App Store then? -> Ok, sure'";

    public static final String EVENT_SAW_WOULD_YOU_MIND_GIVING_US_FEEDBACK = "Saw 'Would you mind giving us feedback?'";
    public static final String EVENT_CLICKED_WOULD_YOU_MIND_GIVING_US_FEEDBACK_NO_THANKS = "Clicked Would you mind giving us feedback?->No, thanks'";
    public static final String EVENT_CLICKED_WOULD_YOU_MIND_GIVING_US_FEEDBACK_OK_SURE = "Clicked Would you mind giving us feedback?->Ok, sure'";

    /**
     * The constant names and their values describe the prompt differently. Callers receive the
     * value text, so that text is what counts when matching these labels.
     */
    public static final String EVENT_SAW_ENJOYING_COSMETOLOGY_EXAM_CENTER = "Saw 'Enjoying App Exam Center?'";
    public static final String EVENT_ENJOYING_COSMETOLOGY_EXAM_CENTER_YES = "Clicked 'Enjoying App Exam Center?->Yes!'";
    public static final String EVENT_ENJOYING_COSMETOLOGY_EXAM_CENTER_NOT_REALLY = "Clicked 'Enjoying App Exam Center?->Not really'";

    public static final String EVENT_ENTER_FOR_SCHOOLS_SCREEN = "Enter For Schools Screen";
    public static final String EVENT_SENT_FOR_SCHOOL_EMAIL = "Sent For Schools Email";
    public static final String EVENT_CLICK_ON_FOR_SCHOOL_EMAIL = "Clicked On For Schools Email";

    public static final String EVENT_CLICKED_ON_SHARE_APP_ICON = "Clicked on share app icon";
    public static final String EVENT_ENTER_ABOUT_US_SCREEN = "Enter About Us Screen";
    public static final String EVENT_ENTER_ABOUT_AUTHOR_SCREEN = "Enter About The Author Screen";
    public static final String EVENT_CLICKED_ON_TERMS_AND_CONDITIONS = "Clicked On Terms & Conditions";

    public static final String EVENT_PURCHASED_MONTHLY_SUBSCRIPTION = "Purchased Monthly Subscription";
    public static final String EVENT_REMOVED_SUBSCRIPTION_VIEW = "Removed Subscription View";
    public static final String EVENT_PURCHASE_RESTORED = "Purchases restored";
    public static final String EVENT_CANCEL_MONTHLY_SUBSCRIPTION = "Cancel Monthly Subscription";
    public static final String EVENT_RENEW_MONTHLY_SUBSCRITPION = "Renew Monthly Subscription";
    public static final String EVENT_NEW_MONTHLY_SUBSCRIPTION = "New Monthly Subscription";
    public static final String EVENT_CLICK_ON_RESTORE_PURCHASE = "Click on Restore Purchases";
    public static final String EVENT_CLICK_ON_RESTORE_IN_APP_PURCHASE = "Click On Restore In App Purchases";
    public static final String EVENT_CLICKED_ON_SUBSCRIPTION_ACTIVATION_BUTTON = "Clicked on Subscription activation button";
    public static final String EVENT_EXAM_PURCHASE_CANCELED = "Cancel Purchase";
    public static final String EVENT_CANNOT_PERFORME_IN_APP_PURCHASE = "Cannot perform In App Purchases";
    public static final String EVENT_CLICKED_ON_SUBSCRIPTION_BANNER = "Clicked On Subscription Banner";
    public static final String EVENT_EXAM_PURCHASED = "Purchased Exam";
    public static final String EVENT_CLICKED_ON_A_QUESTION_OF_THE_DAY_ANSWER = "Clicked on a question of the day answer";
    public static final String EVENT_CLICKED_ON_THE_RIGHT_QUESTION_OF_THE_DAY_ASNWER = "Clicked on the right question of the day answer";
    public static final String EVENT_CLICKED_ON_THE_WRONG_QUESTION_OF_THE_DAY_ASNWER = "Clicked on the wrong question of the day answer";
    public static final String EVENT_CLICKED_ON_DAILY_QUESTION_NOTIFICATION = "Clicked On Daily Question Notification";
    public static final String EVENT_OPENED_QUESTION_OF_THE_DAY_FROM_NOTIFICATION = "Opened question of the day from notification";
    public static final String EVENT_CLICKED_ON_QUESTIONS_OF_THE_DAY_EXPLANATION = "Clicked on question of the day explanation";
    public static final String EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_SETTINGS = "Clicked on question of the day settings";
    public static final String EVENT_ENTER_QUESTION_OF_THE_DAY_SCREEN_FROM_MENU = "Enter Question Of The Day Screen From Menu";
    public static final String EVENT_TURN_ON_APP_LEVEL_QUESTION_OF_THE_DAY_NOTIFICATION_FROM_SETTINGS_SCREEN = "Turned On App Level Question Of The Day Notification From Settings Screen";
    public static final String EVENT_TURN_OFF_APP_LEVEL_QUESTION_OF_THE_DAY_NOTIFICATION_FROM_SETTINGS_SCREEN = "Turned Off App Level Question Of The Day Notification From Settings Screen";
    public static final String EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_ACTIVATION_BUTTON = "Clicked on question of the day activation button";
    public static final String EVENT_CLICKED_ON_MORE_EXAMS_FROM_QUESTIONS_OF_THE_DAY_SCREEN = "Clicked on more exams from question of the day screen";
    public static final String EVENT_CLICKED_ON_TAKE_ME_TO_APP_STORE = "Clicked on Take Me To The App Store";


    public static final String EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_BANNER = "Clicked on question of the day banner";

    public static final String EVENT_APP_LAUNCH = "App Launch";
    /**
     * Unlike the other event labels, this one ends with a colon and a space, so it reads as a
     * prefix. For example, EVENT_ERROR + "timeout" yields "ERROR: timeout".
     */
    public static final String EVENT_ERROR = "ERROR: ";

    /**
     * These key constants hold their own names as values. Only their spelling and uniqueness among
     * keys used together matter, and a renamed value would no longer match anything stored under
     * the old text.
     */
    public static final String DATABASE_KEY = "DATABASE_KEY";
    public static final String EXPLANATION_DIALOG_KEY = "EXPLANATION_DIALOG_KEY";
    /**
     * Identifier of the all-exams subscription product, exposed through getSubscriptionProductId.
     * It is deliberately absent from the per-exam list built by getPaymentProductIds, so code
     * handling the two kinds of product looks them up separately.
     */
    public static final String SUBSCRIPTION_ALL_EXAMS_PRODUCT_ID = "com.series66examcenter.series66.exam.allexams";
    public static final String NOTIFICATION_KEY = "NOTIFICATION_KEY";

    /**
     * WRONG_QUESTIONS and the id below sit together. Code comparing exam ids should use the named
     * constant rather than the literal -2, so the two stay in step if the value changes.
     */
    public static final String WRONG_QUESTIONS = "WRONG_QUESTIONS";
    public static final int WRONG_QUESTIONS_EXAM_REMOTE_ID = -2;

    public static final String NOTIFICATION_SERVICE_TAG = "NOTIFICATION_SERVICE_TAG";
    public static final String DATABASE_JSON_LAST_VERSION = "DATABASE_JSON_LAST_VERSION";
    public static final String APP_OPENED_FIRST_TIME = "APP_OPENED_FIRST_TIME";
    public static final String FIRST_TIME_IN_APP = "FIRST_TIME_IN_APP";
    public static final String SHOW_NOTIFICATION_ICON = "SHOW_NOTIFICATION_ICON";
    public static final String PROMOTION_BANNER_VISIBILITY = "PROMOTION_BANNER_VISIBILITY";

    /**
     * Character.toChars on a code point above 0xFFFF returns a surrogate pair of two chars. Each
     * of these strings therefore has length() 2 even though it renders as one symbol. That matters
     * when trimming or counting characters in text built from them.
     */
    public static final String HUNDRED_NUMBER = new String(Character.toChars(0x1F4AF));
    public static final String SPARKLING_HEART = new String(Character.toChars(0x1F496));
    public static final String CLAPPING_HAND = new String(Character.toChars(0x1F44F));
    public static final String BLOWING_KISS_FACE = new String(Character.toChars(0x1F618));
    public static final String GLOWING_STAR = new String(Character.toChars(0x1F31F));

    public static final String NOTIFICATION_PRESSED = "NOTIFICATION_PRESSED";
    public static final String NOTIFICATION_LAST_SHOWED_TIME = "NOTIFICATION_LAST_SHOWED_TIME";
    public static final String NOTIFICATION_FROM_BANNER_DISABLED = "NOTIFICATION_FROM_BANNER_DISABLED";

    public static final int NOTIFICATION_TIME_DAY = 18;
    public static final String DATABASE_JSON_NAME = "Series66Final";

    public static final String OREO_NOTIFICATION_CHANNEL = "Oreo";


    /**
     * Both prefixes end with "id=", so the package name is appended directly with no separator.
     * For example, GOOGLE_PLAY_STORE_URL_PREFIX + BuildConfig.APPLICATION_ID gives the https store
     * page for this app. The first prefix uses the market scheme, the second a web address.
     */
    public static final String GOOGLE_PLAY_STORE_MARKET_URL_PREFIX = "market://details?id=";
    public static final String GOOGLE_PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Cache for getPaymentProductIds. It stays null until that method's first call and afterwards
     * holds the 23 per-exam product identifiers. It is never reset or reassigned here once filled.
     */
    private static List<String> productIds;

    /**
     * Same surrogate-pair rule as the other emoji strings: each of these three strings is two
     * chars long.
     */
    public static final String TWO_HEARTS = new String(Character.toChars(0x1F495));
    public static final String SMILING_FACE_WITH_HALO = new String(Character.toChars(0x1F607));
    public static final String SMILING_FACE_WITH_SUN_GLASS = new String(Character.toChars(0x1F60E));

    /*
     * PAYMENTS
     * */
    private static final String CLIENT_RECOMMENDATIONS_AND_STRATEGIES_ONE = "com.series66examcenter.series66.exam.client_recommendations_and_strategies_1";
    /**
     * The per-exam identifiers are private, so the only way other code can see them is the list
     * returned by getPaymentProductIds. Adding a new exam product means declaring it here and also
     * adding it to that method, or it will never be exposed.
     */
    private static final String CLIENT_RECOMMENDATIONS_AND_STRATEGIES_TWO = "com.series66examcenter.series66.exam.client_recommendations_and_strategies_2";
    private static final String CLIENT_RECOMMENDATIONS_AND_STRATEGIES_THREE = "com.series66examcenter.series66.exam.client_recommendations_and_strategies_3";
    private static final String CLIENT_RECOMMENDATIONS_AND_STRATEGIES_FOUR = "com.series66examcenter.series66.exam.client_recommendations_and_strategies_4";
    private static final String CLIENT_RECOMMENDATIONS_AND_STRATEGIES_FIVE = "com.series66examcenter.series66.exam.client_recommendations_and_strategies_5";

    /**
     * The identifiers come in subject groups, numbered where a subject has several exams. The
     * grouping in the names is only a naming pattern; nothing here parses or relies on the text.
     */
    private static final String ECONOMIC_FACTORS_AND_BUSINESS_INFORMATION = "com.series66examcenter.series66.exam.economic_factors_and_business_information";
    private static final String INVESTMENT_VEHICLE_CHARACTERISTICS_ONE = "com.series66examcenter.series66.exam.investment_vehicle_characteristics_1";
    private static final String INVESTMENT_VEHICLE_CHARACTERISTICS_TWO = "com.series66examcenter.series66.exam.investment_vehicle_characteristics_2";
    private static final String INVESTMENT_VEHICLE_CHARACTERISTICS_THREE = "com.series66examcenter.series66.exam.investment_vehicle_characteristics_3";
    private static final String INVESTMENT_VEHICLE_CHARACTERISTICS_FOUR = "com.series66examcenter.series66.exam.investment_vehicle_characteristics_4";
    private static final String STATE_AND_FEDERAL_LAWS_ONE = "com.series66examcenter.series66.exam.state_and_federal_laws_1";
    private static final String STATE_AND_FEDERAL_LAWS_TWO = "com.series66examcenter.series66.exam.state_and_federal_laws_2";
    private static final String STATE_AND_FEDERAL_LAWS_THREE = "com.series66examcenter.series66.exam.state_and_federal_laws_3";
    private static final String STATE_AND_FEDERAL_LAWS_FOUR = "com.series66examcenter.series66.exam.state_and_federal_laws_4";
    private static final String STATE_AND_FEDERAL_LAWS_FIVE = "com.series66examcenter.series66.exam.state_and_federal_laws_5";
    private static final String STATE_AND_FEDERAL_LAWS_SIX = "com.series66examcenter.series66.exam.state_and_federal_laws_6";
    private static final String STATE_AND_FEDERAL_LAWS_SEVEN = "com.series66examcenter.series66.exam.state_and_federal_laws_7";
    private static final String SERIES_66_EXAM_ONE = "com.series66examcenter.series66.exam.series_66_exam_1";
    private static final String SERIES_66_EXAM_TWO = "com.series66examcenter.series66.exam.series_66_exam_2";
    private static final String SERIES_66_EXAM_THREE = "com.series66examcenter.series66.exam.series_66_exam_3";
    private static final String SERIES_66_EXAM_FOUR = "com.series66examcenter.series66.exam.series_66_exam_4";
    private static final String SERIES_66_EXAM_FIVE = "com.series66examcenter.series66.exam.series_66_exam_5";
    private static final String SERIES_66_EXAM_SIX = "com.series66examcenter.series66.exam.series_66_exam_6";

    /**
     * Builds the per-exam product list lazily and returns it. The order follows the add calls:
     * five client-recommendation ids, one economic-factors id, four investment-vehicle ids, seven
     * state-and-federal-law ids, then six full-exam ids. That puts
     * CLIENT_RECOMMENDATIONS_AND_STRATEGIES_ONE at index 0,
     * ECONOMIC_FACTORS_AND_BUSINESS_INFORMATION at index 5 and SERIES_66_EXAM_SIX at index 22.
     */
    public static List<String> getPaymentProductIds() {
        // The null check runs the adds only on the first call. A second call skips straight to the
        // return, so the list never gains duplicate entries however often this is called.
        if (productIds == null) {
            // An ArrayList keeps insertion order, which is why the index positions listed above
            // hold. It is also modifiable, so a caller who adds or removes entries changes what
            // every later caller receives.
            productIds = new ArrayList<>();
            productIds.add(CLIENT_RECOMMENDATIONS_AND_STRATEGIES_ONE);
            productIds.add(CLIENT_RECOMMENDATIONS_AND_STRATEGIES_TWO);
            productIds.add(CLIENT_RECOMMENDATIONS_AND_STRATEGIES_THREE);
            productIds.add(CLIENT_RECOMMENDATIONS_AND_STRATEGIES_FOUR);
            productIds.add(CLIENT_RECOMMENDATIONS_AND_STRATEGIES_FIVE);
            productIds.add(ECONOMIC_FACTORS_AND_BUSINESS_INFORMATION);
            productIds.add(INVESTMENT_VEHICLE_CHARACTERISTICS_ONE);
            productIds.add(INVESTMENT_VEHICLE_CHARACTERISTICS_TWO);
            productIds.add(INVESTMENT_VEHICLE_CHARACTERISTICS_THREE);
            productIds.add(INVESTMENT_VEHICLE_CHARACTERISTICS_FOUR);
            productIds.add(STATE_AND_FEDERAL_LAWS_ONE);
            productIds.add(STATE_AND_FEDERAL_LAWS_TWO);
            productIds.add(STATE_AND_FEDERAL_LAWS_THREE);
            productIds.add(STATE_AND_FEDERAL_LAWS_FOUR);
            productIds.add(STATE_AND_FEDERAL_LAWS_FIVE);
            productIds.add(STATE_AND_FEDERAL_LAWS_SIX);
            productIds.add(STATE_AND_FEDERAL_LAWS_SEVEN);
            productIds.add(SERIES_66_EXAM_ONE);
            productIds.add(SERIES_66_EXAM_TWO);
            productIds.add(SERIES_66_EXAM_THREE);
            productIds.add(SERIES_66_EXAM_FOUR);
            productIds.add(SERIES_66_EXAM_FIVE);
            productIds.add(SERIES_66_EXAM_SIX);
        }
        // Returns the cached list itself, not a copy. Every caller after the first gets the very
        // same object the first call built.
        return productIds;
    }

    /**
     * Returns the single subscription identifier. Because it is not part of the per-exam list,
     * callers needing both kinds of product must call both methods.
     */
    public static String getSubscriptionProductId() {
        return SUBSCRIPTION_ALL_EXAMS_PRODUCT_ID;
    }
}
