package ca.zenvazo.news.util;

import android.content.Context;
import android.text.Spannable;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.util.log.BMNewsLog;

/**
 * This class is where we can put stateless helpers for string manipulation.
 */
public class StringUtil {

  private static final String TAG = StringUtil.class.getSimpleName();
  private static final Character DOLLAR = '$';
  private static final String DOLLAR_TO_SEARCH = " " + DOLLAR;
  private static final Character HASH = '#';
  private static final String HASH_TAG = " " + HASH;
  private static final Character WHIRL = '@';
  private static final String USER_MENTION_AT = " " + WHIRL;

  /**
   * An enum defining where a paragraph break occurs in text.
   */
  public enum ParagraphBreak {
    /**
     * UP_TO includes the paragraph at the index and FROM starts after it, so the two together
     * cover every paragraph once.
     */
    UP_TO, FROM, ALL
  }

  private StringUtil(){
    //
    //   This is a utility class that cannot be construct.
    //     - The methods are stateless in nature
    //     - The class handle operation on string text only
    //
  }

  /**
   * this method check the string passed in parameter to find the stock tag Character pattern (<span class="DynamicStockQuote">T</span>)<br>
   * Once a match found, the method will call for the replacement of this tag into a valid anchor tag href <br>
   * the anchor tag will use the configured action view scheme (href="scheme://T/"), which the mobile application is ready to intercept.<br>
   * the T character is the parameter
   * @param fullTextBody
   * @return string, the parse HTML text
   */
  public static String SeekAndParseSpanTag(Context context, String fullTextBody) {
    String span_tag_opening = "<span class=\"DynamicStockQuote\">", span_tag_closing = "</span>";
    String parsedFullTextBody = fullTextBody;
    // Each pass replaces the first stock span, and the ticker ends at the first </span>. A span
    // with no closing tag stops the loop, logs the whole body and leaves the rest of the text as
    // it is.
    while (parsedFullTextBody.contains(span_tag_opening)) {
      int spanStartPosition = parsedFullTextBody.indexOf(span_tag_opening);
      int startingSpanContent = spanStartPosition + span_tag_opening.length();
      String prefixToSpan = parsedFullTextBody.substring(0, spanStartPosition);
      String postfixToSpan = parsedFullTextBody.substring(startingSpanContent, parsedFullTextBody.length());
      int endTagStartPosition;
      if ((endTagStartPosition = postfixToSpan.indexOf(span_tag_closing, 0)) == -1) {
        BMNewsLog.e("BODY", fullTextBody);
        break;
      }
      String tickerSymbol = postfixToSpan.substring(0, endTagStartPosition);
      String anchorHrefTag = getTheStockQuoteAnchorTag(context, tickerSymbol, tickerSymbol);
      parsedFullTextBody = prefixToSpan.substring(0, spanStartPosition) + anchorHrefTag + postfixToSpan.substring(endTagStartPosition + span_tag_closing.length(), postfixToSpan.length());
    }
    return parsedFullTextBody;
  }

  /**
   * This method will return a formatted HTML anchor element
   * @param stockString
   * @return htmlStringAnchor
   */
  private static String getTheStockQuoteAnchorTag(Context context, String stockString, String stockStringToDisplay) {
    return (stockStringToDisplay.length() == 1) ? "<a>" + stockStringToDisplay + "</a>" :
            "<a href=\"" + Configuration.getInstance(context).getActionViewScheme() + "://" + stockString + "/\">" + stockStringToDisplay + "</a>";
  }
  
  /**
   * This method will test a string if its a white space string or not.
   * argument:  string
   * @return boolean
   */
  public static boolean isWhiteSpace(String value) {
    // trim removes all leading and trailing characters up to U+0020, so an empty string counts as
    // white space.
    String temp = value.trim();
    return (temp.length() != 0) ? false : true;
  }

    /**
     * This method split the text into paragraphs and wrap them with <p></p>
     * it also take case of black or white space character.
     * argument:  value
     * @return string[]
     */
  public static String[] parseTextToHtmlParagraphs(String value) {
    // Blank lines become empty strings but keep their slot, so paragraph indexes count them. split
    // drops trailing empty lines.
    String[] para = value.split("\n");
    for (int i = 0; i < para.length; i++) {
      if (!isWhiteSpace(para[i])) {
        para[i] = para[i].trim();
        para[i] = "<p>" + para[i] + "</p>";
      } else {
        para[i] = "";
      }
    }
    return para;
  }

    /**
     * This method strips the action view scheme prefix and the slashes from an anchor href,
     * leaving only the stock string.
     * argument:  anchorHref
     * @return string
     */
  public static String extractTheStockString(Context context, String anchorHref) {
    // Every slash is removed, not only the trailing one, so the stock string itself must contain
    // none.
    return (anchorHref.replace(Configuration.getInstance(context).getActionViewScheme() + "://", "")).replace("/", "");
  }

    /**
     * This method will return the paragraphs around the paragraph index 3.
     * @param body
     * @return string with the paragraphs selected by paraBreak.
     */
  public static String getParagraphs(String body, ParagraphBreak paraBreak) {
    // With UP_TO this returns entries 0 to 3, which are the first four lines including blank ones.
    return getParagraphs(body, 3, paraBreak);
  }

    /**
     * This method will get the paragraphs from the body param selected by paraBreak
     * @param body
     * @param paragraphIndex
     * @return String - all paragraphs, the ones up to and including paragraphIndex, or the ones after it
     */
  public static String getParagraphs(String body, int paragraphIndex, ParagraphBreak paraBreak) {
    String parsedPara = "";
    String[] para = parseTextToHtmlParagraphs(body);
    for (int i = 0; i < para.length; i++) {
      if (paraBreak == ParagraphBreak.ALL) {
        parsedPara += para[i];
      } else if (paraBreak == ParagraphBreak.UP_TO) {
        if (i <= paragraphIndex) {
          parsedPara += para[i];
        }
      } else if (paraBreak == ParagraphBreak.FROM) {
        if (i > paragraphIndex) {
          parsedPara += para[i];
        }
      }
    }
    return parsedPara;
  }

  /**
   * this method replaces the stock quote span tags of the text with anchor tags.
   * argument:  string
   * @return string
   */
  public static String getSpanFormFromText(Context context, String fullTextBody) {
    return SeekAndParseSpanTag(context, fullTextBody);
  }

  public static String getAppearancesPersonalityString(Context ctx, PersonalityModel data) {
    String season_list = "";
    for (int i = 0; i < data.getAssociateShowNames().length; i++) {
      String show_name = "<font color=" + ctx.getResources().getColor(R.color.blogs_author_color) + ">" + data.getAssociateShowNames()[i] + "</font>";
      season_list += show_name;
      // The separator goes only between names, never after the last one.
      if ((i + 1) < data.getAssociateShowNames().length)
        season_list += ctx.getString(R.string.title_personality_and);
    }
    String title = data.getTitle();
    int spaceIndex = title.indexOf(' ');
    // A title without a space is used whole
    String firstName = spaceIndex == -1 ? title : title.substring(0, spaceIndex);
    return ctx.getString(R.string.title_personality_watch_on, firstName, season_list);
  }

  public static Spannable trimSpannable(Spannable spannable) {

    int trimStart = 0;
    // trimEnd is -1 for an empty spannable, which is why the trimming below is skipped in that
    // case.
    int trimEnd = spannable.length() - 1;

    if(spannable.length() != 0) {

      // Only '\n' and ' ' are trimmed; tabs and other white space are kept.
      while (trimStart < trimEnd && (spannable.charAt(trimStart) == '\n' || spannable.charAt(trimStart) == ' ')) {
        trimStart++;
      }

      while (trimEnd >= trimStart && (spannable.charAt(trimEnd) == '\n' || spannable.charAt(trimEnd) == ' ')) {
        trimEnd--;
      }

      // subSequence end is exclusive, so move past the last kept char.
      trimEnd = trimEnd + 1;

      spannable = (Spannable) spannable.subSequence(trimStart, trimEnd);
    }

    return spannable;
  }
}
