package ca.zenvazo.news.util;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The utility class that provides helper functions for this project.
 *
 */
public class ZenvaZoStringUtil {


    /**
     * The TAG for the ZenvaZoStringUtil class.
     */
    private static final String TAG = ZenvaZoStringUtil.class.getSimpleName();


    /**
     * The dollar character used in twitters.
     */
    private static final Character DOLLAR = '$';
    /**
     * The dollar with space character used for further search. it helps us to not find the internal words which has '$' character.
     */
    private static final String DOLLAR_TO_SEARCH = " " + DOLLAR;


    /**
     * The hash character used in twitters.
     */
    private static final Character HASH = '#';
    /**
     * The hash tag with space character used for further search. it helps us to not find the internal words which has '#' character.
     */
    private static final String HASH_TAG = " " + HASH;


    /**
     * The whirl character used in twitters.
     */
    private static final Character WHIRL = '@';
    /**
     * The user mention('@') with space character used for further search. it helps us to not find the internal words which has '@' character.
     */
    private static final String USER_MENTION_AT = " " + WHIRL;



    /**
     * Private constructor of this util to prevent any instance generation.
     */
    private ZenvaZoStringUtil() {
        // To make it as a util class and avoid any instance declaration.
    }


    /**
     * This method search for the url in the input text and add the html anchor tag for each url.
     * The html links directs users to web browser.
     * @param message The input text, it should not be null.
     * @return The modified input text by the html anchor tag for all urls found.
     */
    public static String seekUrlsAndCreateHref(final String message) {
        // remove the new line ant tab characters
        // the html string should be in 1 line.
        String tempMessage = message;
        // Newlines and tabs become spaces and the text is trimmed. The output is a single line,
        // and all indexes below refer to this flattened text.
        tempMessage = tempMessage.replace("\n", " ");
        tempMessage = tempMessage.replace("\t", " ");
        tempMessage = tempMessage.trim();

        // skip the paragraph without url
        String toSearchHttp = "http";
        String toSearchWww = "www";
        // This is a plain substring search, so "http" inside any word, such as "httpd", also
        // counts as a url start.
        int indexOfWww = tempMessage.indexOf(toSearchWww);
        int indexOfHttp = tempMessage.indexOf(toSearchHttp);
        if (indexOfWww != -1 || indexOfHttp != -1) {

            String temp = null;
            String anchorText = "";
            // The earlier match is linked first, so a www inside an http address is skipped with
            // it.
            while (indexOfWww != -1 || indexOfHttp != -1) {

                // there is a very low probability of having both same number.
                // Or if the same link added once with www and http
                final boolean isHttpFirst = indexOfHttp != -1 && (indexOfWww == -1 || indexOfHttp < indexOfWww);
                if (isHttpFirst) {
                    // handle it as a url
                    // find the end of this url word
                    // add <a href=""></a> tag to it.
                    int indexOfTheEndOfUrlAddress = findTheEndOfUrlAddress(tempMessage, indexOfHttp);

                    // the url is same as the text to show for first phase.
                    final String url = tempMessage.substring(indexOfHttp, indexOfTheEndOfUrlAddress);

                    // create the anchor text for the url
                    anchorText = getUrlAnchorTag(url, url, false);

                    temp = tempMessage.substring(0, indexOfHttp) + " " + anchorText +
                            tempMessage.substring(indexOfTheEndOfUrlAddress, tempMessage.length());

                } else if (indexOfWww != -1) {
                    // handle it as a url
                    // find the end of this url word
                    // add <a href=""></a> tag to it.
                    int indexOfTheEndOfUrlAddress = findTheEndOfUrlAddress(tempMessage, indexOfWww);

                    // the url is same as the text to show for first phase.
                    final String url = tempMessage.substring(indexOfWww, indexOfTheEndOfUrlAddress);

                    // create the anchor text for the url
                    anchorText = getUrlAnchorTag(url, url, true);

                    temp = tempMessage.substring(0, indexOfWww) + " " + anchorText +
                            tempMessage.substring(indexOfTheEndOfUrlAddress, tempMessage.length());
                }


                tempMessage = temp;
                // The start of the anchor just inserted, from whichever branch produced it.
                final int indexOfAnchor = isHttpFirst ? indexOfHttp : indexOfWww;
                if (indexOfHttp != -1) {
                    // Anchor start plus anchor length lands on the closing '>' of the inserted
                    // anchor, one past the added space. Searching from there skips the "http"
                    // inside the new href and text.
                    indexOfHttp = indexOfAnchor + anchorText.length();
                    // Once the start passes the end of the text, no matches remain.
                    if (indexOfHttp > tempMessage.length()) {
                        indexOfHttp = -1;
                    } else {
                        indexOfHttp = tempMessage.indexOf(toSearchHttp, indexOfHttp);
                    }
                }
                if (indexOfWww != -1) {
                    // This cursor moves past the inserted anchor the same way.
                    indexOfWww = indexOfAnchor + anchorText.length();
                    if (indexOfWww > tempMessage.length()) {
                        indexOfWww = -1;
                    } else {
                        indexOfWww = tempMessage.indexOf(toSearchWww, indexOfWww);
                    }
                }
            }
        }

        return tempMessage;
    }


    /**
     * To create the anchor tag with the provided url.
     * @param url The url could be used on html anchor tag.
     * @param textToShow The text to show for the url. It should not be null.
     * @param needHttpAtBeginning Whether it needs to add http before the url or not. It is
     *                            used for when the url starts with word "www"
     * @return The constructed anchor tag with url and text to show.
     */
    private static String getUrlAnchorTag(final String url, final String textToShow, final boolean needHttpAtBeginning) {
        String anchorText = "";
        if (url.length() <= 4) {
            anchorText = "<a>" + textToShow + "</a>";
        } else if ("http://".equals(url) || "http:".equals(url)
                || "http:/".equals(url) ||"http://".equals(url)) {
            anchorText = "<a>" + textToShow + "</a>";
        } else if ("https://".equals(url) || "https:".equals(url)
                || "https:/".equals(url) ||"https://".equals(url)) {
            anchorText = "<a>" + textToShow + "</a>";
        } else {
            String urlWithHttp = url;
            // Only www matches need a scheme added; http matches already start with one.
            if (needHttpAtBeginning) {
                urlWithHttp = "http://" + url;
            }
            anchorText = "<a href=\"" + urlWithHttp + "\">" + textToShow + "</a>";
        }
        return anchorText;
    }


    /**
     * To find out if the provided character is a valid url character or not.
     * Currently the valid characters are:
     * All alphabets
     * All numbers
     * dot('.')
     * slash('/')
     * colon(':')
     * hyphen('-')
     * underline('_')
     * question mark('?')
     * @param c The character that should be checked for.
     * @return True if the character is a valid url character, false otherwise.
     */
    private static boolean isValidCharacterInUrl(final char c) {
        // Character.isLetterOrDigit also accepts non-ASCII letters and digits. Any other character
        // ends the url, so "a.com/x?y=1" stops at "a.com/x?y".
        if (Character.isLetterOrDigit(c) || c == '.' || c == '/' || c == ':' || c == '-' || c == '_' || c == '?') {
            return true;
        }
        return false;
    }


    /**
     * To find the last index of the url (until the whitespace character found or the end of the paragraph is reached).
     * @param message The text to be considered for searching for the url.
     * @param indexOfTheUrlStart The index of the beginning of the url in the text.
     * @return The index of end of the valid characters for the url found.
     */
    private static int findTheEndOfUrlAddress(final String message, final int indexOfTheUrlStart) {
        // Returns an exclusive end index for substring. The start must be below message.length(),
        // because charAt runs before the loop.
        int indexOfTheUrlEnd = indexOfTheUrlStart;
        char currentLetter = message.charAt(indexOfTheUrlEnd);
        while (isValidCharacterInUrl(currentLetter)) {
            if (indexOfTheUrlEnd != message.length()) {
                if (currentLetter == '.') {
                    if (indexOfTheUrlEnd + 1 == message.length()) {
                        return indexOfTheUrlEnd;
                    }

                    final char nextCharacter = message.charAt(indexOfTheUrlEnd + 1);
                    if(!Character.isLetterOrDigit(nextCharacter)) {
                        return indexOfTheUrlEnd;
                    }
                }

                if (currentLetter == ':') {
                    if (indexOfTheUrlEnd + 1 == message.length()) {
                        break;
                    } else if (message.charAt(indexOfTheUrlEnd + 1) != '/') {
                        break;
                    }
                }

                // At the end of the text currentLetter keeps its last value. The next pass then
                // exits because the index equals the length.
                indexOfTheUrlEnd++;
                if (indexOfTheUrlEnd != message.length()) {
                    currentLetter = message.charAt(indexOfTheUrlEnd);
                }
            } else {
                break;
            }
        }

        return indexOfTheUrlEnd;
    }


    /**
     * To find the last index of the stock ticker symbol (eg. $APPL) in the provided text.
     * All alphabets and dots are considered as a valid character for the stock ticker.
     * @param message The text to be considered for searching the stock ticker.
     * @param indexOfTheStart The index of the beginning of the stock ticker.
     * @return The index of end of the valid characters for the stock ticker symbol.
     */
    private static int findTheEndDollarStock(final String message, final int indexOfTheStart) {
        // Returns an exclusive end index. A start at message.length() yields an empty symbol.
        int indexOfTheEnd = indexOfTheStart;
        if (indexOfTheEnd == message.length()) {
            return indexOfTheEnd;
        }
        char currentLetter = message.charAt(indexOfTheEnd);
        // Letters and inner dots count, digits do not. "$BRK.B" stays whole, "$AAPL." stops before
        // the dot, and "$AB1" yields "$AB".
        while (Character.isLetter(currentLetter) || currentLetter == '.') {
            if (indexOfTheEnd != message.length()) {
                if (currentLetter == '.') {
                    if (indexOfTheEnd + 1 == message.length()) {
                        return indexOfTheEnd;
                    }

                    final char nextCharacter = message.charAt(indexOfTheEnd + 1);
                    if(!Character.isLetter(nextCharacter)) {
                        return indexOfTheEnd;
                    }
                }

                indexOfTheEnd++;
                if (indexOfTheEnd != message.length()) {
                    currentLetter = message.charAt(indexOfTheEnd);
                }
            } else {
                break;
            }
        }
        return indexOfTheEnd;
    }


    /**
     * To find the last index of the stock hashtag characters in the provided text.
     * @param message The text to be considered for searching the stock hashtag.
     * @param indexOfTheStart The index of the beginning of the stock hashtag.
     * @return The index of end of the valid characters for the stock hashtag.
     */
    private static int findTheEndOfHashtag(final String message, final int indexOfTheStart) {
        int indexOfTheEnd = indexOfTheStart;
        if (indexOfTheEnd == message.length()) {
            return indexOfTheEnd;
        }
        char currentLetter = message.charAt(indexOfTheEnd);
        // Letters, digits and '-' count, so "#a_b" links only "#a".
        while (Character.isLetterOrDigit(currentLetter) || currentLetter == '-') {
            if (indexOfTheEnd != message.length()) {
                indexOfTheEnd++;
                if (indexOfTheEnd != message.length()) {
                    currentLetter = message.charAt(indexOfTheEnd);
                }
            } else {
                break;
            }
        }
        return indexOfTheEnd;
    }


    /**
     * To find the last index of the username characters in the provided text.
     * @param message The text to be considered for searching the username characters.
     * @param indexOfTheStart The index of the first character after the '@' of the username in text.
     * @return The index of end of the valid characters for the user name.
     */
    private static int findTheEndOfUsername(final String message, final int indexOfTheStart) {
        int indexOfTheEnd = indexOfTheStart;
        if (indexOfTheEnd == message.length()) {
            return indexOfTheEnd;
        }
        char currentLetter = message.charAt(indexOfTheEnd);
        // Letters, digits, '_' and '-' count; any other character ends the name.
        while (Character.isLetterOrDigit(currentLetter) || currentLetter == '_' || currentLetter == '-') {
            if (indexOfTheEnd != message.length()) {
                indexOfTheEnd++;
                if (indexOfTheEnd != message.length()) {
                    currentLetter = message.charAt(indexOfTheEnd);
                }
            } else {
                break;
            }
        }
        return indexOfTheEnd;
    }


    /**
     * To create the stock quote anchor tag with the provided url.
     * @param stock The stock name
     * @param stockToShow The name of the stock should be shown for the user.
     * @return The constructed anchor tag for the stock.
     */
    private static String getTheStockQuoteAnchorTag(final Context context, final String stock, final String stockToShow) {
        String anchorText = "";
        // stockToShow includes the '$', so a length of 1 means a lone "$" with no symbol. It gets
        // no href.
        if (stockToShow.length() == 1) {
            anchorText = "<a>" + stockToShow + "</a>";
        } else {
            // Builds "<scheme>://AMZN/" for "$AMZN". extractTheStockString depends on this exact
            // shape to recover the symbol.
            anchorText = "<a href=\"" + Configuration.getInstance(context).getActionViewScheme() +
                    "://" + stock + "/\">" + stockToShow + "</a>";
        }

        return anchorText;
    }


    /**
     * To create the hashtag anchor tag with the provided url.
     * @param hashTag The hashtag
     * @return The constructed anchor tag for the hashtag.
     */
    private static String getTheHashTagAnchorTag(final String hashTag) {
        String anchorText = "";
        // A lone "#" gets no href.
        if (hashTag.length() == 1) {
            anchorText = "<a>" + hashTag + "</a>";
        } else {
            String encodedHashTag = "";
            try {
                // The '#' is encoded too, so "#news" becomes q=%23news. If encoding throws, the
                // query is left empty.
                encodedHashTag = URLEncoder.encode(hashTag, "UTF-8");
            } catch (UnsupportedEncodingException exp) {
                BMNewsLog.e(TAG, exp.getMessage());
            }
            anchorText = "<a href=\"" + "http://mobile.twitter.com/search?q=" + encodedHashTag + "\">" + hashTag + "</a>";
        }

        return anchorText;
    }


    /**
     * To create the user mention anchor tag with the provided url.
     * @param userMention The full user name (Begins with '@')
     * @return The constructed anchor tag for the user name.
     */
    private static String getTheUserMentionAnchorTag(final String userMention) {
        String anchorText = "";
        if (userMention.length() == 1) {
            anchorText = "<a>" + userMention + "</a>";
        } else {
            // The '@' is dropped from the profile path but kept in the visible text.
            String userName = userMention.substring(1, userMention.length());
            anchorText = "<a href=\"" + "http://mobile.twitter.com/" + userName + "\">" + userMention + "</a>";
        }

        return anchorText;
    }


    /**
     * To find the stock name that shown in the provided message and create a html anchor tag for it.
     * To create the anchor tag with format specified by the configuration file.
     * eg: if the stock name is '$AMZN' <a href='xxx_xxx://AMZN/'>$AMZN</a>
     * @param message The message should be considered for modifying the stock prefixes.
     * @return The modifies message with the html anchor tag for stock names.
     */
    public static String parseDollarStockInTweet(final Context context, final String message) {

        String tempMessage = message;
        // The search pattern is " $", so a '$' at position 0 needs a leading space to match. That
        // space stays in the result.
        if (tempMessage.indexOf(DOLLAR) == 0) {
            tempMessage = " " + tempMessage;
        }

        // Each pass replaces " $" with " <a". The inserted '$' follows '>', not a space, so it is
        // never matched again. A bare "$ " still becomes "<a>$</a>", so the loop always ends.
        while (tempMessage.contains(DOLLAR_TO_SEARCH)) {
            int indexOfDollar = tempMessage.indexOf(DOLLAR_TO_SEARCH);
            // The +2 skips the space and the '$'. stockName keeps the '$' for display, while
            // stockNameFiltered drops it for the link.
            int indexOfTheEnd = findTheEndDollarStock(tempMessage, indexOfDollar + 2);
            final String stockName = tempMessage.substring(indexOfDollar + 1, indexOfTheEnd);
            final String stockNameFiltered = tempMessage.substring(indexOfDollar + 2, indexOfTheEnd);
            final String anchorText = getTheStockQuoteAnchorTag(context, stockNameFiltered, stockName);
            final String temp = tempMessage.substring(0, indexOfDollar) + " " + anchorText +
                    tempMessage.substring(indexOfTheEnd, tempMessage.length());
            tempMessage = temp;
        }

        return tempMessage;
    }


    /**
     * To find the hashtag that shown in the provided message and create a html anchor tag for it.
     * To create the anchor tag with format for twitter hashtag.
     * The each phrase with '#' prefix will be converted to http://mobile.twitter.com/search?q=[encoded hashtag phrase]
     * @param message The message should be considered for modifying the hashtags prefixes.
     * @return The modifies message with the html anchor tag for hashtags.
     */
    public static String parseHashTags(final String message) {

        String tempMessage = message;
        // The search pattern is " #", so a leading '#' needs a space to match; that space stays in
        // the result.
        if (tempMessage.indexOf(HASH) == 0) {
            tempMessage = " " + tempMessage;
        }

        // Each pass replaces " #" with " <a", and the generated anchor contains no " #", so the
        // loop ends. A lone "#" still becomes "<a>#</a>".
        while (tempMessage.contains(HASH_TAG)) {
            int indexOfTheHash = tempMessage.indexOf(HASH_TAG);
            // The +2 skips the space and the '#'. The tag text passed on keeps the '#'.
            int indexOfTheEnd = findTheEndOfHashtag(tempMessage, indexOfTheHash + 2);
            final String hashTag = tempMessage.substring(indexOfTheHash + 1, indexOfTheEnd);
            final String anchorText = getTheHashTagAnchorTag(hashTag);
            final String temp = tempMessage.substring(0, indexOfTheHash)
                    + " " + anchorText + tempMessage.substring(indexOfTheEnd, tempMessage.length());
            tempMessage = temp;
        }

        return tempMessage;
    }


    /**
     * To find the User mentions that shown in the provided message and create a html anchor tag for it.
     * To create the anchor tag for twitter user mention
     * The format is http://mobile.twitter.com/[user name]
     * @param message The message should be considered for modifying the user mention prefixes.
     * @return The modifies message with the html anchor tag for user mentions.
     */
    public static String parseUserMentions(final String message) {

        String tempMessage = message;
        // The search pattern is " @", so a leading '@' needs a space to match; that space stays in
        // the result.
        if (tempMessage.indexOf(WHIRL) == 0) {
            tempMessage = " " + tempMessage;
        }

        // Each pass replaces " @" with " <a", and the generated anchor contains no " @", so the
        // loop ends. A lone "@" still becomes "<a>@</a>".
        while (tempMessage.contains(USER_MENTION_AT)) {
            int indexOfTheUserMention = tempMessage.indexOf(USER_MENTION_AT);
            // The +2 skips the space and the '@'. userName still starts with '@' because the
            // substring begins at +1.
            int indexOfTheEnd = findTheEndOfUsername(tempMessage, indexOfTheUserMention + 2);
            final String userName = tempMessage.substring(indexOfTheUserMention + 1, indexOfTheEnd);
            final String anchorText = getTheUserMentionAnchorTag(userName);
            final String temp = tempMessage.substring(0, indexOfTheUserMention)
                    + " " + anchorText + tempMessage.substring(indexOfTheEnd, tempMessage.length());
            tempMessage = temp;
        }

        return tempMessage;
    }


    /**
     * To extract the stock name from the provided url.
     * All the stock action URLs have the format of aaa://StockName/ that the aaa
     * is provided from the configuration file. ACTION_VIEW_SCHEME
     * @param url The url that contains the stock name.
     * @return The extracted stock name.
     */
    public static String extractTheStockString(final Context context, final String url) {
        // This reverses the stock anchor href. "<scheme>://AMZN/" becomes "AMZN". Every '/' in the
        // string is removed, not just the trailing one.
        String stockName = url.replace(Configuration.getInstance(context).getActionViewScheme() + "://", "");
        stockName = stockName.replace("/", "");
        return stockName;
    }
}
