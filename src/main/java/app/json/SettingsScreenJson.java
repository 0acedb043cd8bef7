/*
 * Builds the settings screen as one fixed JSON document and returns it as a string, with no input
 * and no shared state. The document has a screen id, a title, a header whose navigation bar shows
 * a label, and a highlights array of four titled sections, each rendered as a list. Every section
 * holds cardSide rows with the same layout: a title, an optional subtitle, a trailing icon, one
 * action object and an accessibility object. Callers get only text; any parsing and any handling
 * of the action types happens in code that receives this string.
 */
package app.json;

/**
 * Declared abstract, with a single static member, so the class is only a holder for the JSON and
 * cannot be created with new. Subclasses are still possible, but they gain nothing because the
 * only member is static.
 */
public abstract class SettingsScreenJson {
    /**
     * Static and final, so it cannot be overridden or hidden in a subclass, and it is called on
     * the class itself. Every operand in the returned expression is a string literal, so the whole
     * concatenation is a constant expression. Each call therefore returns the same interned String
     * instance and does no building work at run time. The accented French labels are written as
     * literal characters, so the source must be compiled with an encoding that keeps them, or the
     * returned JSON will hold the wrong characters.
     */
    public static final String settingsJson() {
        // The sections are General with 5 cards, Reading with 1, Contact with 2 and About with 4,
        // for 12 cards. Cards using openSettings point by id to other settings screens: theme,
        // notifications, playlist, reco and credits. The other cards use signIn, openStandBy (with
        // a snack message for when it is unavailable), openAlarm, openConsent or
        // openExternalContent with a url. Each of the 3 openExternalContent cards shows the
        // ic_arrowtoprightonsquare_stroked icon, and every other card shows ic_chevron_right. Each
        // accessibility label repeats the card's title, plus its subtitle when there is one, so a
        // change to a title or subtitle must also be made in that label.
        return "{\n" +
                "    \"type\": \"default\",\n" +
                "    \"id\": \"settings\",\n" +
                "    \"title\": \"Paramètres\",\n" +
                "    \"header\": {\n" +
                "        \"type\": \"default\",\n" +
                "        \"navigationBar\": {\n" +
                "            \"content\": {\n" +
                "                \"type\": \"label\",\n" +
                "                \"title\": \"Paramètres\"\n" +
                "            }\n" +
                "        }\n" +
                "    },\n" +
                "    \"highlights\": [\n" +
                "        {\n" +
                "            \"header\": {\n" +
                "                \"title\": \"Général\"\n" +
                "            },\n" +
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
                "                                \"label\": \"Mon compte\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"signIn\",\n" +
                "                            \"shouldGoBack\": \"false\",\n" +
                "                            \"isFocusingInput\": \"false\",\n" +
                "                            \"accessibility\": \"Ouvrir la page mon compte\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Mon compte\",\n" +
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
                "                                \"label\": \"Thème\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Choisissez entre un thème clair et sombre\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openSettings\",\n" +
                "                            \"id\": \"theme\",\n" +
                "                            \"accessibility\": \"Ouvrir la page du thème\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Thème. Choisissez entre un thème clair et sombre\",\n" +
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
                "                                \"label\": \"Notifications\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openSettings\",\n" +
                "                            \"id\": \"notifications\",\n" +
                "                            \"accessibility\": \"Ouvrir la page de notifications\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Notifications\",\n" +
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
                "                                \"label\": \"Mise en veille\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openStandBy\",\n" +
                "                            \"id\": \"openStandBy\",\n" +
                "                            \"unavailableMessage\": {\n" +
                "                                \"type\": \"snack\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"text\": \"Veuillez lancer une écoute avant d'activer la mise en veille\"\n" +
                "                                }\n" +
                "                            },\n" +
                "                            \"accessibility\": \"Ouvrir la page de mise en veille\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Mise en veille\",\n" +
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
                "                                \"label\": \"Réveil\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openAlarm\",\n" +
                "                            \"id\": \"openAlarm\",\n" +
                "                            \"accessibility\": \"Ouvrir la page du réveil\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Réveil\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "            ],\n" +
                "            \"format\": \"list\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"header\": {\n" +
                "                \"title\": \"Lecture\"\n" +
                "            },\n" +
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
                "                                \"label\": \"Enchaînement des épisodes\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Gérez la manière dont les épisodes s'enchaînent\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openSettings\",\n" +
                "                            \"id\": \"playlist\",\n" +
                "                            \"accessibility\": \"Ouvrir la page sur l'enchaînement des épisodes\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Enchaînement des épisodes. Gérez la manière dont les épisodes s'enchaînent\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "            ],\n" +
                "            \"format\": \"list\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"header\": {\n" +
                "                \"title\": \"Contact\"\n" +
                "            },\n" +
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
                "                                \"label\": \"Remarques, questions sur les émissions\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Contacter la médiatrice de Station Alpha\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_arrowtoprightonsquare_stroked\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openExternalContent\",\n" +
                "                            \"url\": \"mailto:mediation@station-alpha.example\",\n" +
                "                            \"accessibility\": \"Contacter la médiatrice de Station Alpha\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Remarques, questions sur les émissions ? Contacter la médiatrice de Station Alpha\",\n" +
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
                "                                \"label\": \"Aidez-nous à améliorer l'application\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Avis ou suggestions de fonctionnalités, contactez-nous\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_arrowtoprightonsquare_stroked\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openExternalContent\",\n" +
                "                            \"url\": \"mailto:app-feedback@station-alpha.example\",\n" +
                "                            \"accessibility\": \"Contacter l'équipe de Station Alpha\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Aidez-nous à améliorer l'application. Avis ou suggestions de fonctionnalités, contactez-nous\",\n" +
                "                            \"placeholders\": []\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "            ],\n" +
                "            \"format\": \"list\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"header\": {\n" +
                "                \"title\": \"À propos\"\n" +
                "            },\n" +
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
                "                                \"label\": \"Gérer vos consentements\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Gérer la manière dont sont traitées vos données\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openConsent\",\n" +
                "                            \"accessibility\": \"Ouvrir la page de gestion des consentements\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Gérer vos consentements, Gérer la manière dont sont traitées vos données\",\n" +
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
                "                                \"label\": \"Vous appréciez cette application ?\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Notez-la dans le store et laissez un avis favorable\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_arrowtoprightonsquare_stroked\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openExternalContent\",\n" +
                "                            \"url\": \"https://play.google.com/store/apps/details?id=YOUR_APP_ID\",\n" +
                "                            \"accessibility\": \"Noter l'application dans le store\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Vous appréciez cette application ? Notez-la dans le store et laissez un avis favorable\",\n" +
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
                "                                \"label\": \"Personnalisation et recommandation de contenus\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"subtitleText\": {\n" +
                "                                \"style\": \"textSmall\",\n" +
                "                                \"label\": \"Informations sur la manière dont nous vous recommandons des contenus\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openSettings\",\n" +
                "                            \"id\": \"reco\",\n" +
                "                            \"accessibility\": \"Ouvrir la page de recommandation de contenus\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Personnalisation et recommandation de contenus. Informations sur la manière dont nous vous recommandons des contenus\",\n" +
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
                "                                \"label\": \"Crédits\",\n" +
                "                                \"maxLines\": 2\n" +
                "                            },\n" +
                "                            \"dropZoneMini\": {\n" +
                "                                \"type\": \"icon\",\n" +
                "                                \"widget\": {\n" +
                "                                    \"assetId\": \"ic_chevron_right\"\n" +
                "                                }\n" +
                "                            }\n" +
                "                        },\n" +
                "                        \"action\": {\n" +
                "                            \"type\": \"openSettings\",\n" +
                "                            \"id\": \"credits\",\n" +
                "                            \"accessibility\": \"Ouvrir la page des crédits\"\n" +
                "                        },\n" +
                "                        \"accessibility\": {\n" +
                "                            \"label\": \"Crédits\",\n" +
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
