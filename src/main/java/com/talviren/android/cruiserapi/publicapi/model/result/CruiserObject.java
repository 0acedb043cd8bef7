/*
 * Base for response model objects that resolve references to other objects. Each object carries a
 * relationships block of id lists per relation name and an included block of maps from id to
 * object. Each protected getRelationship method pairs one id list with one included map through an
 * anonymous RelationshipExtractor. It hands that pair to obtainItem for a single entry or to
 * obtainList for all entries. Resolved objects receive the same included block through
 * setIncluded, so their own relationships can be followed in turn. setIncluded must run before any
 * lookup, since included is otherwise null.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.Article;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Highlight;
import com.talviren.android.cruiserapi.publicapi.model.HighlightElement;
import com.talviren.android.cruiserapi.publicapi.model.Manifestation;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.Podcast;
import com.talviren.android.cruiserapi.publicapi.model.Release;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;
import com.talviren.android.cruiserapi.publicapi.model.Track;
import com.talviren.android.cruiserapi.publicapi.model.result.list.CruiserRelease;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public abstract class CruiserObject {

    /**
     * Has no setter in this class, so its value comes from however the object is built; every
     * lookup reads its id lists.
     */
    private CruiserRelationships relationships;
    /**
     * Shared with every object resolved from this one, since obtainItem and obtainList pass the
     * same reference on through setIncluded.
     */
    private CruiserIncluded included;

    public CruiserIncluded getIncluded() {
        return included;
    }

    protected Article getRelationshipArticle(int index) {
        // The anonymous extractor ties the article id list to the included articles map; the other
        // single-item getters follow the same pattern with their own list and map.
        return obtainItem(this, new RelationshipExtractor<CruiserArticle, Article>() {
            @Override
            Map<String, CruiserArticle> getIncludedObjects(CruiserIncluded included) {
                return included.getArticles();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getArticle();
            }
        }, index);
    }

    protected List<Personality> getRelationshipAuthors() {
        // Authors, guests, producers and staffs all resolve against the same included
        // personalities map and differ only in which id list supplies the ids.
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getAuthors();
            }
        });
    }

    protected List<Station> getRelationshipChildStations() {
        // Child stations use the same included stations map that getRelationshipStation reads for
        // the single station relation.
        return obtainList(this, new RelationshipExtractor<CruiserStation, Station>() {
            @Override
            Map<String, CruiserStation> getIncludedObjects(CruiserIncluded included) {
                return included.getStations();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getChildStations();
            }
        });
    }

    /**
     * Children steps and steps, the latter read by getRelationshipSteps, are separate id lists
     * resolved against the same included steps map.
     */
    protected List<Step> getRelationshipChildrenSteps() {
        return obtainList(this, new RelationshipExtractor<CruiserStep, Step>() {
            @Override
            Map<String, CruiserStep> getIncludedObjects(CruiserIncluded included) {
                return included.getSteps();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getChildrenSteps();
            }
        });
    }

    protected Diffusion getRelationshipDiffusion(int index) {
        // Reads the relationship list named diffusion. getRelationshipDiffusions below reads the
        // separate diffusions list, though both look ids up in the same included diffusions map.
        return obtainItem(this, new RelationshipExtractor<CruiserDiffusion, Diffusion>() {
            @Override
            Map<String, CruiserDiffusion> getIncludedObjects(CruiserIncluded included) {
                return included.getDiffusions();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getDiffusion();
            }
        }, index);
    }

    protected Diffusion getRelationshipDiffusions(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserDiffusion, Diffusion>() {
            @Override
            Map<String, CruiserDiffusion> getIncludedObjects(CruiserIncluded included) {
                return included.getDiffusions();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getDiffusions();
            }
        }, index);
    }

    protected List<Personality> getRelationshipGuests() {
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getGuests();
            }
        });
    }

    protected Highlight getRelationshipHighlight(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserHighlight, Highlight>() {
            @Override
            Map<String, CruiserHighlight> getIncludedObjects(CruiserIncluded included) {
                return included.getHighlights();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getHighlight();
            }
        }, index);
    }

    protected List<HighlightElement> getRelationshipHighlightElements() {
        return obtainList(this, new RelationshipExtractor<CruiserHighlightElement, HighlightElement>() {
            @Override
            Map<String, CruiserHighlightElement> getIncludedObjects(CruiserIncluded included) {
                return included.getHighlightElements();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getHighlightElements();
            }
        });
    }

    protected List<Manifestation> getRelationshipManifestations() {
        return obtainList(this, new RelationshipExtractor<CruiserManifestation, Manifestation>() {
            @Override
            Map<String, CruiserManifestation> getIncludedObjects(CruiserIncluded included) {
                return included.getManifestations();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getManifestations();
            }
        });
    }

    protected Podcast getRelationshipPodcast(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserPodcast, Podcast>() {
            @Override
            Map<String, CruiserPodcast> getIncludedObjects(CruiserIncluded included) {
                return included.getPodcasts();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getPodcast();
            }
        }, index);
    }

    protected List<Personality> getRelationshipProducers() {
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getProducers();
            }
        });
    }

    protected List<Release> getRelationshipReleases() {
        // Release objects come from the list subpackage's CruiserRelease class and are handed back
        // as the Release interface.
        return obtainList(this, new RelationshipExtractor<CruiserRelease, Release>() {
            @Override
            Map<String, CruiserRelease> getIncludedObjects(CruiserIncluded included) {
                return included.getReleases();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getReleases();
            }
        });
    }

    protected Show getRelationshipSeries(int index) {
        // Series, show and shows are three different id lists that all resolve against the
        // included shows map.
        return obtainItem(this, new RelationshipExtractor<CruiserShow, Show>() {
            @Override
            Map<String, CruiserShow> getIncludedObjects(CruiserIncluded included) {
                return included.getShows();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getSeries();
            }
        }, index);
    }

    protected Show getRelationshipShow(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserShow, Show>() {
            @Override
            Map<String, CruiserShow> getIncludedObjects(CruiserIncluded included) {
                return included.getShows();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getShow();
            }
        }, index);
    }

    protected Show getRelationshipShows(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserShow, Show>() {
            @Override
            Map<String, CruiserShow> getIncludedObjects(CruiserIncluded included) {
                return included.getShows();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getShows();
            }
        }, index);
    }

    protected List<Personality> getRelationshipStaffs() {
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getStaffs();
            }
        });
    }

    protected Station getRelationshipStation(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserStation, Station>() {
            @Override
            Map<String, CruiserStation> getIncludedObjects(CruiserIncluded included) {
                return included.getStations();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getStation();
            }
        }, index);
    }

    protected List<Step> getRelationshipSteps() {
        return obtainList(this, new RelationshipExtractor<CruiserStep, Step>() {
            @Override
            Map<String, CruiserStep> getIncludedObjects(CruiserIncluded included) {
                return included.getSteps();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getSteps();
            }
        });
    }

    protected List<Taxonomy> getRelationshipSubthemes() {
        // Subthemes, tags, themes and the taxonomy relation all share the included taxonomies map.
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getSubthemes();
            }
        });
    }

    protected List<Taxonomy> getRelationshipTags() {
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getTags();
            }
        });
    }

    protected Taxonomy getRelationshipTaxonomy(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getTaxonomies();
            }
        }, index);
    }

    protected List<Taxonomy> getRelationshipThemes() {
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getThemes();
            }
        });
    }

    protected Track getRelationshipTrack(int index) {
        // Like the other single-item getters, the result is null unless the track list has an
        // entry at that index and that id is included.
        return obtainItem(this, new RelationshipExtractor<CruiserTrack, Track>() {
            @Override
            Map<String, CruiserTrack> getIncludedObjects(CruiserIncluded included) {
                return included.getTracks();
            }

            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getTrack();
            }
        }, index);
    }

    public CruiserRelationships getRelationships() {
        return relationships;
    }

    /**
     * Resolves one id: it takes the id at the given position in the relationship list, then looks
     * it up in the included map. For example, with diffusion ids ["d1", "d2"] and index 1 the
     * result is the included object keyed "d2". With index 2 the position check yields no id, so
     * the result is null. The getters in CruiserManifestation, CruiserPodcast and
     * CruiserResultItem all pass 0.
     */
    private static <Y extends T, T> T obtainItem(CruiserObject item, RelationshipExtractor<Y, T> extractor, int index) {
        if (item == null) {
            return null;
        }

        T result;
        // A null relationships block or a missing list gives a null id here, which
        // getIncludedObjectFromId turns into a null result instead of an exception.
        String id = getRelationshipIdFromIndex(item.getRelationships(), extractor, index);
        result = getIncludedObjectFromId(item.getIncluded(), extractor, id);
        // Passing on the included block lets the returned object resolve its own relationships.
        // This sets state on an object held in the shared map, so every later holder of it sees
        // the same included reference.
        if (result != null && result instanceof CruiserObject) {
            ((CruiserObject) result).setIncluded(item.getIncluded());
        }
        return result;
    }

    /**
     * Resolves every id in the relationship list and keeps the list's order. It returns null, not
     * an empty list, when this object, its relationships, its included block, the extractor, the
     * id list or the included map is missing. An empty list comes back only when all of those
     * exist but the id list is empty or no id resolves.
     */
    private static <Y extends T, T> List<T> obtainList(CruiserObject item, RelationshipExtractor<Y, T> extractor) {
        if (item == null || item.getRelationships() == null || item.getIncluded() == null || extractor == null) {
            return null;
        }

        // Get the list of relationships ids
        List<String> ids = extractor.getRelationshipsIds(item.getRelationships());
        if (ids == null) {
            return null;
        }

        // Get the list of included objects
        Map<String, Y> includedMap = extractor.getIncludedObjects(item.getIncluded());
        if (includedMap == null) {
            return null;
        }

        // Adds each included object based on the relationships ids
        List<T> result = new ArrayList<>();
        // For example, ids ["a", "b", "a"] with an included map holding only a yield [a, a]: b is
        // skipped and the repeated id adds the same object twice.
        for (String id : ids) {
            // Ids absent from the included map are skipped instead of failing, so the result can
            // be shorter than the id list.
            if (!includedMap.containsKey(id)) {
                continue;
            }

            Y object = includedMap.get(id);
            // A key that is present but mapped to null is skipped too, so the list never holds
            // null entries.
            if (object == null) {
                continue;
            }

            // Same passing on as in obtainItem, so each listed object can follow its own
            // relationships.
            if (object instanceof CruiserObject) {
                ((CruiserObject) object).setIncluded(item.getIncluded());
            }
            result.add(object);
        }

        return result;
    }

    /**
     * Returns the included object for one id. It returns null when the id, the included block, the
     * extractor or the type's map is missing, when the map is empty, or when the id is not a key.
     */
    private static <Y extends T, T> T getIncludedObjectFromId(CruiserIncluded included, RelationshipExtractor<Y, T> extractor, String id) {
        if (id == null || included == null || extractor == null) {
            return null;
        }

        Map<String, Y> includedMap = extractor.getIncludedObjects(included);
        if (includedMap == null || includedMap.isEmpty()) {
            return null;
        }

        if (!includedMap.containsKey(id)) {
            return null;
        }

        return includedMap.get(id);
    }

    /**
     * Returns the id at the given position. It returns null when there is no relationships block
     * or extractor, when this relation's list is missing or empty, or when index is not below the
     * list size.
     */
    private static <Y extends T, T>  String getRelationshipIdFromIndex(CruiserRelationships relationships, RelationshipExtractor<Y, T> extractor, int index) {
        if (relationships == null || extractor == null) {
            return null;
        }

        List<String> relationshipIds = extractor.getRelationshipsIds(relationships);
        if (relationshipIds == null || relationshipIds.isEmpty()) {
            return null;
        }

        if (relationshipIds.size() <= index) {
            return null;
        }

        return relationshipIds.get(index);
    }

    /**
     * Public so builders such as buildFromResponse can attach a response's included block. A null
     * argument clears it, after which every relationship getter yields null.
     */
    public void setIncluded(CruiserIncluded included) {
        this.included = included;
    }

    /**
     * Strategy that pairs one relation's id list with the included map of its target type. Y is
     * the concrete class and T the public interface it implements, so the maps are typed by the
     * concrete class while callers receive the interface.
     */
    private abstract static class RelationshipExtractor<Y extends T, T> {
        abstract Map<String, Y> getIncludedObjects(CruiserIncluded included);
        abstract List<String> getRelationshipsIds(CruiserRelationships relationships);
    }

}
