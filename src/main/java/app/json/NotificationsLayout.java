/*
 * Builds the JSON text of the notifications settings page from one boolean. notificationsJson
 * picks a decoration fragment and an items fragment through two helpers that branch on the same
 * flag. It splices both into a fixed page template with a navigation bar titled Notifications and
 * one highlight block, then applies trimIndent. The fragments are raw text rather than objects, so
 * each one's shape must fit the slot it is pasted into.
 */
package app.json;

import kotlin.text.StringsKt;

/**
 * Layout JSON of the notifications settings page. The decoration and the items depend on
 * whether notifications are enabled.
 */
public abstract class NotificationsLayout {
  /**
   * Returns a single key-value pair with no braces, which is pasted inside the decoration object
   * when notifications are disabled.
   */
  private static String defaultType() {
    return "\"type\": \"default\"";
  }

  /**
   * Returns two key-value pairs joined by a comma and a newline, with no braces. When
   * notifications are enabled, the decoration object gets type block plus a default separator
   * type.
   */
  private static String blockDecoration() {
    return "\"type\": \"block\",\n"
        + "\"separatorType\": \"default\"";
  }

  /**
   * Returns two JSON objects separated by a comma, with no enclosing brackets, because
   * notificationsJson places them inside the items array. The first is a card telling the user
   * that phone notifications are off and can be turned back on in the device settings. The second
   * is a large filled button whose openExternalContent action targets the system notification
   * settings. Adding outer brackets or a trailing comma here would break the surrounding array.
   */
  private static String disabledItemsJson() {
    return "{\n"
        + "    \"type\": \"cardSide\",\n"
        + "    \"widget\": {\n"
        + "        \"size\": \"m\",\n"
        + "        \"titles\": {\n"
        + "            \"style\": \"row\",\n"
        + "            \"size\": \"m\",\n"
        + "            \"titleText\": {\n"
        + "                \"style\": \"titleMedium\",\n"
        + "                \"label\": \"Vous avez désactivé les notifications de votre téléphone\",\n"
        + "                \"maxLines\": 2\n"
        + "            },\n"
        + "            \"subtitleText\": {\n"
        + "                \"style\": \"textSmall\",\n"
        + "                \"label\": \"Vous pouvez les réactiver dans les réglages de votre appareil.\",\n"
        + "                \"maxLines\": 2\n"
        + "            }\n"
        + "        },\n"
        + "        \"accessibility\": {\n"
        + "            \"label\": \"Vous avez désactivé les notifications de votre téléphone. Vous pouvez les réactiver dans les réglages de votre appareil.\",\n"
        + "            \"placeholders\": []\n"
        + "        }\n"
        + "    }\n"
        + "},\n"
        + "{\n"
        + "    \"type\": \"button\",\n"
        + "    \"widget\": {\n"
        + "        \"type\": \"textTrailingIcon\",\n"
        + "        \"style\": \"filled\",\n"
        + "        \"size\": \"xl\",\n"
        + "        \"action\": {\n"
        + "            \"type\": \"openExternalContent\",\n"
        + "            \"url\": \"settings://notifications\",\n"
        + "            \"accessibility\": \"Ouvrir les paramètres système\"\n"
        + "        },\n"
        + "        \"assetId\": \"ic_arrowtoprightonsquare_stroked\",\n"
        + "        \"text\": \"Accéder aux paramètres système\"\n"
        + "    }\n"
        + "}";
  }

  /**
   * Has the same bracket-free, two-object shape as the disabled fragment. The first card has a
   * toggle whose widget id and action id are both is_selection_push_optin, with a
   * toggleSelectionNotifications action. The second card and its chevron icon button carry the
   * same openSettings action for followedPodcasts, so tapping either one opens the same page.
   */
  private static String enabledItemsJson() {
    return "{\n"
        + "    \"type\": \"cardSide\",\n"
        + "    \"widget\": {\n"
        + "        \"size\": \"m\",\n"
        + "        \"titles\": {\n"
        + "            \"style\": \"row\",\n"
        + "            \"size\": \"m\",\n"
        + "            \"titleText\": {\n"
        + "                \"style\": \"titleMedium\",\n"
        + "                \"label\": \"Sélection Station Lumen\",\n"
        + "                \"maxLines\": 2\n"
        + "            },\n"
        + "            \"subtitleText\": {\n"
        + "                \"style\": \"textSmall\",\n"
        + "                \"label\": \"Découvrez la sélection quotidienne de Station Lumen\",\n"
        + "                \"maxLines\": 2\n"
        + "            },\n"
        + "            \"dropZoneMini\": {\n"
        + "                \"type\": \"toggle\",\n"
        + "                \"widget\": {\n"
        + "                    \"id\": \"is_selection_push_optin\",\n"
        + "                    \"action\": {\n"
        + "                        \"type\": \"toggleSelectionNotifications\",\n"
        + "                        \"id\": \"is_selection_push_optin\"\n"
        + "                    }\n"
        + "                }\n"
        + "            }\n"
        + "        },\n"
        + "        \"accessibility\": {\n"
        + "            \"label\": \"Sélection Station Lumen. Découvrez la sélection quotidienne de Station Lumen\",\n"
        + "            \"placeholders\": []\n"
        + "        }\n"
        + "    } \n"
        + "},\n"
        + "{\n"
        + "    \"type\": \"cardSide\",\n"
        + "    \"widget\": {\n"
        + "        \"size\": \"m\",\n"
        + "        \"action\": {\n"
        + "            \"type\": \"openSettings\",\n"
        + "            \"id\": \"followedPodcasts\",\n"
        + "            \"path\": \"library/settings/followedPodcasts\",\n"
        + "            \"accessibility\": \"Ouvrir la page nouveaux épisodes\"\n"
        + "        },\n"
        + "        \"titles\": {\n"
        + "            \"style\": \"row\",\n"
        + "            \"size\": \"m\",\n"
        + "            \"titleText\": {\n"
        + "                \"style\": \"titleMedium\",\n"
        + "                \"label\": \"Nouveaux épisodes\",\n"
        + "                \"maxLines\": 2\n"
        + "            },\n"
        + "            \"subtitleText\": {\n"
        + "                \"style\": \"textSmall\",\n"
        + "                \"label\": \"Paramétrez les notifications de vos podcasts suivis\",\n"
        + "                \"maxLines\": 2\n"
        + "            },\n"
        + "            \"dropZoneMini\": {\n"
        + "                \"type\": \"button\",\n"
        + "                \"widget\": {\n"
        + "                    \"type\": \"icon\",\n"
        + "                    \"style\": \"blanked\",\n"
        + "                    \"assetId\": \"ic_chevron_right\",\n"
        + "                    \"action\": {\n"
        + "                        \"type\": \"openSettings\",\n"
        + "                        \"id\": \"followedPodcasts\",\n"
        + "                        \"path\": \"library/settings/followedPodcasts\",\n"
        + "                        \"accessibility\": \"Ouvrir la page nouveaux épisodes\"\n"
        + "                    }\n"
        + "                }\n"
        + "            }\n"
        + "        },\n"
        + "        \"accessibility\": {\n"
        + "            \"label\": \"Nouveaux épisodes. Paramétrez les notifications de vos podcasts suivis\",\n"
        + "            \"placeholders\": []\n"
        + "        }\n"
        + "    }\n"
        + "}";
  }

  /**
   * true gives the toggle card and the followed-podcasts card, and false gives the notice card and
   * the settings button.
   */
  private static String statusItems(boolean notificationsEnabled) {
    return notificationsEnabled ? enabledItemsJson() : disabledItemsJson();
  }

  /**
   * true gives the block decoration and false gives the plain default type. Both branches must
   * return pairs without braces.
   */
  private static String decorationJson(boolean notificationsEnabled) {
    return notificationsEnabled ? blockDecoration() : defaultType();
  }

  /**
   * For example, notificationsJson(false) produces a highlight whose decoration is {"type":
   * "default"}, with the notice card followed by the settings button in its items array.
   * notificationsJson(true) produces a block decoration with a default separator and the two
   * settings cards. In both cases the highlight has size m, rows 1 and format list.
   */
  public static final String notificationsJson(boolean notificationsEnabled) {
    String decoration = decorationJson(notificationsEnabled);
    String items = statusItems(notificationsEnabled);
    // trimIndent removes the leading newline and the trailing blank line. Some lines of the pasted
    // items fragment, such as its closing braces, begin at column zero. That makes the minimal
    // common indent zero, so no indentation is stripped, and the leftover whitespace does not
    // change the parsed JSON.
    return StringsKt.trimIndent("\n" +
        "    {\n" +
        "      \"type\": \"default\",\n" +
        "      \"id\": \"notifications\",\n" +
        "      \"title\": \"Notifications\",\n" +
        "      \"header\": {\n" +
        "        \"type\": \"default\",\n" +
        "        \"navigationBar\": {\n" +
        "          \"content\": {\n" +
        "            \"type\": \"label\",\n" +
        "            \"title\": \"Notifications\"\n" +
        "          },\n" +
        "          \"leadingButtons\": [],\n" +
        "          \"trailingButtons\": []\n" +
        "        },\n" +
        "        \"bottom\": null\n" +
        "      },\n" +
        "      \"includeHtml\": false,\n" +
        "      \"highlights\": [\n" +
        "        {\n" +
        "            \"decoration\": {\n" +
        "                " + decoration + "\n" +
        "            },\n" +
        "            \"size\": \"m\",\n" +
        "            \"rows\": 1,\n" +
        "            \"items\": [\n" +
        "                " + items + "\n" +
        "            ],\n" +
        "            \"format\": \"list\"\n" +
        "        }\n" +
        "      ]\n" +
        "    }\n" +
        "    ");
  }
}
