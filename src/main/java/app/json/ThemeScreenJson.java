/*
 * Builds the theme picker screen as one fixed JSON document and returns it as a string, with no
 * input and no shared state. The screen id is theme, the same string carried by the openSettings
 * action of the Thème card in SettingsScreenJson. The document holds one section with no header
 * and three cardSide rows: system default, light and dark. Each row has a radio button in its
 * trailing slot, and all three radios share the group theme_options, so the screen offers three
 * choices in one group.
 */
package app.json;

/**
 * Abstract with only a static member, so it serves as a namespace for the JSON text and is never
 * instantiated directly.
 */
public abstract class ThemeScreenJson {
    /**
     * Static final, so it is called on the class and cannot be hidden by a subclass. The returned
     * expression is built only from literals, which makes it a constant expression: each call
     * yields the same interned String. Accented labels are literal characters, so the source
     * encoding used at compile time decides how they appear in the output.
     */
    public static final String themeJson() {
        // Unlike the settings screen, the header also sends empty leadingButtons and
        // trailingButtons arrays and a null bottom, and the root sets includeHtml to false. In
        // each row the same selectItemInGroup action appears twice, once on the radio widget and
        // once on the card, so tapping the radio or the row sends identical data. Within a row,
        // the option id appears three times and must match each time: in the radio widget, in its
        // action, and in the card action. The groupId theme_options and preferenceType theme are
        // the same in all three rows, so adding a fourth option means repeating all four fields.
        return "{\n" +
                "    \"type\": \"default\",\n" +
                "    \"id\": \"theme\",\n" +
                "    \"title\": \"Thème\",\n" +
                "    \"header\": {\n" +
                "        \"type\": \"default\",\n" +
                "        \"navigationBar\": {\n" +
                "            \"content\": {\n" +
                "                \"type\": \"label\",\n" +
                "                \"title\": \"Choix du thème\"\n" +
                "            },\n" +
                "            \"leadingButtons\": [],\n" +
                "            \"trailingButtons\": []\n" +
                "        },\n" +
                "        \"bottom\": null\n" +
                "    },\n" +
                "    \"includeHtml\": false,\n" +
                "    \"highlights\": [\n" +
                "        {\n" +
                "            \"decoration\": {\n" +
                "                \"type\": \"block\",\n" +
                "                \"separatorType\": \"default\"\n" +
                "            },\n" +
                "            \"size\": \"m\",\n" +
                "            \"rows\": 1,\n" +
                "            \"items\": [\n" +
                "                {\n" +
                "                    \"type\": \"cardSide\",\n" +
                "                    \"widget\": {\n" +
                "                        \"size\": \"m\",\n" +
                "                        \"titles\": {\n" +
                "                            \"style\": \"row\",\n" +
                "                            \"size\": \"m\",\n" +
                "                            \"titleText\": {\n" +
                "                                \"style\": \"titleMedium\",\n" +
                "                                \"label\": \"Thème par defaut\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Ce thème suit les réglages de votre téléphone\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"button\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"type\": \"radio\",\n" +
                "                                    \"style\": \"blanked\",\n" +
                "                                    \"id\": \"use_system_theme\",\n" +
                "                                    \"groupId\": \"theme_options\",\n" +
                "                                    \"action\": {\n" +
                "                                        \"type\": \"selectItemInGroup\",\n" +
                "                                        \"id\": \"use_system_theme\",\n" +
                "                                        \"groupId\": \"theme_options\",\n" +
                "                                        \"preferenceType\": \"theme\",\n" +
                "                                        \"accessibility\": \"Sélectionner le thème par défaut\"\n" +
                "                                    }\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"selectItemInGroup\",\n" +
                "                            \"id\": \"use_system_theme\",\n" +
                "                            \"groupId\": \"theme_options\",\n" +
                "                            \"preferenceType\": \"theme\",\n" +
                "                            \"accessibility\": \"Sélectionner le thème par défaut\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Thème par défaut. Ce thème suit les réglages de votre téléphone\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                },\n" +
                "                {\n" +
                "                    \"type\": \"cardSide\",\n" +
                "                    \"widget\": {\n" +
                "                        \"size\": \"m\",\n" +
                "                        \"titles\": {\n" +
                "                            \"style\": \"row\",\n" +
                "                            \"size\": \"m\",\n" +
                "                            \"titleText\": {\n" +
                "                                \"style\": \"titleMedium\",\n" +
                "                                \"label\": \"Thème clair\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"button\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"type\": \"radio\",\n" +
                "                                    \"style\": \"blanked\",\n" +
                "                                    \"id\": \"use_light_theme\",\n" +
                "                                    \"groupId\": \"theme_options\",\n" +
                "                                    \"action\": {\n" +
                "                                        \"type\": \"selectItemInGroup\",\n" +
                "                                        \"id\": \"use_light_theme\",\n" +
                "                                        \"groupId\": \"theme_options\",\n" +
                "                                        \"preferenceType\": \"theme\",\n" +
                "                                        \"accessibility\": \"Sélectionner le thème clair\"\n" +
                "                                    }\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"selectItemInGroup\",\n" +
                "                            \"id\": \"use_light_theme\",\n" +
                "                            \"groupId\": \"theme_options\",\n" +
                "                            \"preferenceType\": \"theme\",\n" +
                "                            \"accessibility\": \"Sélectionner le thème clair\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Thème clair\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                },\n" +
                "                {\n" +
                "                    \"type\": \"cardSide\",\n" +
                "                    \"widget\": {\n" +
                "                        \"size\": \"m\",\n" +
                "                        \"titles\": {\n" +
                "                            \"style\": \"row\",\n" +
                "                            \"size\": \"m\",\n" +
                "                            \"titleText\": {\n" +
                "                                \"style\": \"titleMedium\",\n" +
                "                                \"label\": \"Thème sombre\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"button\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"type\": \"radio\",\n" +
                "                                    \"style\": \"blanked\",\n" +
                "                                    \"id\": \"use_dark_theme\",\n" +
                "                                    \"groupId\": \"theme_options\",\n" +
                "                                    \"action\": {\n" +
                "                                        \"type\": \"selectItemInGroup\",\n" +
                "                                        \"id\": \"use_dark_theme\",\n" +
                "                                        \"groupId\": \"theme_options\",\n" +
                "                                        \"preferenceType\": \"theme\",\n" +
                "                                        \"accessibility\": \"Sélectionner le thème sombre\"\n" +
                "                                    }\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"selectItemInGroup\",\n" +
                "                            \"id\": \"use_dark_theme\",\n" +
                "                            \"groupId\": \"theme_options\",\n" +
                "                            \"preferenceType\": \"theme\",\n" +
                "                            \"accessibility\": \"Sélectionner le thème sombre\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Thème sombre\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "            ],\n" +
                "            \"format\": \"list\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }
}
