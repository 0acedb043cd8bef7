/*
 * Supplies one constant string that holds a French JSON page describing how content
 * personalisation and recommendation work and which data they use. The class keeps no state, and
 * being abstract it cannot be instantiated, so callers use only the static method. That method
 * returns the literal directly with no building or parsing, so calls need no particular order. The
 * JSON is a single page object: a header whose navigation bar shows a label and empty button
 * arrays, then a highlights array of four sections. Each section has a titled header, rows set to
 * 1, list format, and items that are mostly text widgets in the paragraphTextLarge style, with one
 * markdown item listing four numbered principles.
 */
package app.json;

/**
 * Static JSON description of the content personalisation and recommendation info page.
 */
public abstract class RecommendationPageContent {
    /**
     * A text block is a string literal, so the returned value is a compile-time constant and is
     * interned, which means every call returns the same String instance without building anything.
     * Declaring this static method final stops a subclass from hiding it with a method of the same
     * signature. Edits to the text must keep the JSON well formed. Each section object ends with
     * "format": "list" after its items array, and sections in the highlights array are separated
     * by commas, with none after the last one. The unquoted null values under subtitle, button,
     * footer, hasSnapScale, itemHeight and bottom are JSON null literals, not the string "null",
     * so quoting them would change their type. The same applies to the number 1 in rows. To add a
     * section, copy an existing highlights object whole and insert it with a comma between
     * neighbours.
     */
    public static final String getRecommendationPageJson() {
        // Text block rules shape the exact output. The closing delimiter sits four columns left of
        // the content, so incidental-whitespace stripping is measured from it and every emitted
        // line keeps four leading spaces. Moving the delimiter changes that indentation but not
        // the JSON meaning. The backslash after the final brace escapes the line terminator, so
        // the string ends at "}" with no trailing newline. Removing the backslash would append a
        // newline. Escape sequences are still processed inside a text block, so the "\\n" pairs in
        // the markdown item reach the output as the two-character JSON escape rather than as real
        // newline characters. Plain double quotes need no escaping here. The typographic
        // apostrophes and quotation marks are ordinary Unicode characters and pass through
        // unchanged.
        return """
                {
                  "type": "default",
                  "id": "reco",
                  "title": "Personnalisation et recommandation de contenus",
                  "header": {
                    "type": "default",
                    "navigationBar": {
                      "content": {
                        "type": "label",
                        "title": "Personnalisation et recommandation de contenus"
                      },
                      "leadingButtons": [],
                      "trailingButtons": []
                    },
                    "bottom": null
                  },
                  "includeHtml": false,
                  "highlights": [
                    {
                      "header": {
                        "title": "Personnalisation et recommandation de contenus",
                        "subtitle": null,
                        "button": null
                      },
                      "footer": null,
                      "decoration": {
                        "type": "default"
                      },
                      "hasSnapScale": null,
                      "itemHeight": null,
                      "size": "m",
                      "rows": 1,
                      "items": [
                        {
                          "type": "text",
                          "widget": {
                            "label": "Lorsque vous naviguez sur les supports numériques de Maison Sonore, certains contenus peuvent vous être recommandés et l’affichage de certaines page personnalisé suivant vos habitudes.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Avec les valeurs de service public, Maison Sonore pose quatre grands principes à la personnalisation et recommandation, de contenus :",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "markdown",
                          "widget": {
                            "content": "1. Le choix éditorial humain\\n2. La transparence\\n3. La diversité\\n4. Le contrôle donnée à l’utilisateur"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "La personnalisation et la recommandation nécessitent l’utilisation de données personnelles afin d’être pertinentes. Les données utilisées à cette fin sont indiquées dans la suite de cette page.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Néanmoins aucune des données collectées afin de réaliser la personnalisation ou la recommandation n’est partagée à des acteurs externes à Maison Sonore.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Pour plus d’informations concernant la politique de traitement de vos données personnelles par Maison Sonore, vous pouvez consulter la politique de confidentialité ainsi que l’article 8 des CGU de Maison Sonore que vous retrouverez au sein de la section “Crédits”.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Vous pouvez également consulter et modifier vos consentements sur la gestion de vos données personnelles dans la section “Gérer vos consentements”.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Voici les différents types de recommandations et de personnalisations que vous pouvez voir sur l’application Maison Sonore et leur principe de fonctionnement :.",
                            "style": "paragraphTextLarge"
                          }
                        }
                      ],
                      "format": "list"
                    },
                    {
                      "header": {
                        "title": "Personnalisation de l’onglet de démarrage",
                        "subtitle": null,
                        "button": null
                      },
                      "footer": null,
                      "decoration": {
                        "type": "default"
                      },
                      "hasSnapScale": null,
                      "itemHeight": null,
                      "size": "m",
                      "rows": 1,
                      "items": [
                        {
                          "type": "text",
                          "widget": {
                            "label": "Où : à l’ouverture de l’application, l’onglet sur lequel vous arrivez est défini par un algorithme.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Ce qui est proposé : si vous êtes un utilisateur écoutant plus régulièrement les radios que les podcasts, l’application s’adapte automatiquement à vos usages pour démarrer sur l’onglet direct et ainsi vous proposer plus rapidement ce que vous avez l’habitude de faire.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "En revanche, si vous êtes un utilisateur écoutant plus régulièrement des podcasts, l’application vous propose alors l’onglet Podcasts à l’ouverture.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Vos données : les données collectées pour réaliser cette personnalisation sont stockées uniquement sur votre appareil mobile et ne sont pas envoyées sur les serveurs Maison Sonore. Les données concernées sont : volumes d’écoutes par chaînes.",
                            "style": "paragraphTextLarge"
                          }
                        }
                      ],
                      "format": "list"
                    },
                    {
                      "header": {
                        "title": "Personnalisation de l’ordre des chaînes dans l’onglet Directs",
                        "subtitle": null,
                        "button": null
                      },
                      "footer": null,
                      "decoration": {
                        "type": "default"
                      },
                      "hasSnapScale": null,
                      "itemHeight": null,
                      "size": "m",
                      "rows": 1,
                      "items": [
                        {
                          "type": "text",
                          "widget": {
                            "label": "Où : dans l’onglet Directs, l’ordre des radios est personnalisé en fonction de vos écoutes.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Ce qui est proposé : si vous écoutez le direct sur l’application, vous avez peut-être déjà remarqué que l’affichage des chaînes peut ainsi parfois être amené à changer.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Si vous écoutez une radio plus régulièrement que d’autres, alors celle-ci apparaîtra au-dessus, suivie par les autres chaînes qu’il vous arrive d’écouter moins souvent.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Vos données : les données collectées pour réaliser cette personnalisation sont stockées uniquement sur votre appareil mobile et ne sont pas envoyées sur les serveurs Maison Sonore. Les données concernées sont : volumes d’écoutes par type d’écoute (écoutes en direct VS écoutes en différé).",
                            "style": "paragraphTextLarge"
                          }
                        }
                      ],
                      "format": "list"
                    },
                    {
                      "header": {
                        "title": "Recommandation dans l’onglet Podcasts",
                        "subtitle": null,
                        "button": null
                      },
                      "footer": null,
                      "decoration": {
                        "type": "default"
                      },
                      "hasSnapScale": null,
                      "itemHeight": null,
                      "size": "m",
                      "rows": 1,
                      "items": [
                        {
                          "type": "text",
                          "widget": {
                            "label": "Où : dans les recommandations éditoriales de l’onglet Podcasts.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Ce qui est proposé : si notre moteur de recommandation détermine qu’un podcast présent dans les sélections éditoriales est susceptible de vous intéresser particulièrement, alors ce podcast peut être placé prioritairement dans cette sélection, afin de favoriser une découverte plus efficace.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "En l’occurrence, l’ordre des émissions dans certaines sélections éditoriales peut ainsi être personnalisé en fonction de vos écoutes.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "La recommandation dans l’onglet Podcasts fonctionne de 2 manières : humaine et automatique.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "La recommandation humaine est la pus présente sur cette page et n’est pas personnalisée.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "La recommandation automatique est parfois présente sur cette page et fonctionne en complément de la recommandation humaine.",
                            "style": "paragraphTextLarge"
                          }
                        },
                        {
                          "type": "text",
                          "widget": {
                            "label": "Vos données : les données collectées pour réaliser cette recommandation sont envoyées et stockées sur les serveurs Maison Sonore. Les données concernées sont : évènements de lecture des contenus.",
                            "style": "paragraphTextLarge"
                          }
                        }
                      ],
                      "format": "list"
                    }
                  ]
                }\
            """;
    }
}
