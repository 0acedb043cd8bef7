/*
 * Supplies the credits page as fixed layout JSON in the same shape as a server layout: a default
 * page whose header has a label navigation bar repeating the page title and no leading or trailing
 * buttons, followed by a single list-format highlight holding one cardSide item. The class is
 * abstract and has only a static method, so it is never instantiated.
 */
package app.json;

/**
 * Layout JSON of the credits page, which the Crédits row of SettingsScreenJson opens by its id
 * "credits": a plain page naming the app.
 */
public abstract class CreditsLayout {
  /**
   * The concatenated literals form one constant expression, so every call returns the same string.
   */
  public static final String creditsJson() {
    // Any edit must keep the escaped quotes and separating commas valid JSON. The highlight's size
    // code "m" is the one HighlightMapper.shape turns into Shape.MEDIUM, and the item's
    // accessibility label repeats its title label, with no placeholders.
    return "{\n"
        + "    \"type\": \"default\",\n"
        + "    \"id\": \"credits\",\n"
        + "    \"title\": \"Crédits\",\n"
        + "    \"header\": {\n"
        + "        \"type\": \"default\",\n"
        + "        \"navigationBar\": {\n"
        + "            \"content\": {\n"
        + "                \"type\": \"label\",\n"
        + "                \"title\": \"Crédits\"\n"
        + "            },\n"
        + "            \"leadingButtons\": [],\n"
        + "            \"trailingButtons\": []\n"
        + "        }\n"
        + "    },\n"
        + "    \"highlights\": [\n"
        + "        {\n"
        + "            \"decoration\": {\n"
        + "                \"type\": \"block\",\n"
        + "                \"separatorType\": \"default\"\n"
        + "            },\n"
        + "            \"size\": \"m\",\n"
        + "            \"rows\": 1,\n"
        + "            \"items\": [\n"
        + "                {\n"
        + "                    \"type\": \"cardSide\",\n"
        + "                    \"widget\": {\n"
        + "                        \"size\": \"m\",\n"
        + "                        \"titles\": {\n"
        + "                            \"style\": \"row\",\n"
        + "                            \"size\": \"m\",\n"
        + "                            \"titleText\": {\n"
        + "                                \"style\": \"titleMedium\",\n"
        + "                                \"label\": \"Talviren\",\n"
        + "                                \"maxLines\": 2\n"
        + "                            }\n"
        + "                        },\n"
        + "                        \"accessibility\": {\n"
        + "                            \"label\": \"Talviren\",\n"
        + "                            \"placeholders\": []\n"
        + "                        }\n"
        + "                    }\n"
        + "                }\n"
        + "            ],\n"
        + "            \"format\": \"list\"\n"
        + "        }\n"
        + "    ]\n"
        + "}";
  }
}
