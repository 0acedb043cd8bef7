/*
 * Resolves an object's links to other objects: each instance carries a relationships block of id
 * lists keyed by relation name and an included block of id-to-object maps keyed by type. Each
 * protected accessor builds a one-off RelationshipExtractor that picks one id list and one map,
 * then passes it to obtainItem for a single entry by position or to obtainList for every entry.
 * Resolved objects that are themselves CruiserObject get this object's included block written into
 * them, so they can resolve their own relations from the same shared maps. Nothing is cached, so
 * each call walks the lists again.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Article;
import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.HighlightElement;
import com.talviren.android.cruiserapi.model.Manifestation;
import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.Podcast;
import com.talviren.android.cruiserapi.model.Release;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.Taxonomy;
import com.talviren.android.cruiserapi.model.Track;
import com.talviren.android.cruiserapi.model.result.list.CruiserRelease;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CruiserObject {

    /**
     * Pairs the two lookups for one relation: Y is the concrete class stored in the included map
     * and T is the interface type handed back, and Y extends T so a map value can be returned as T
     * without conversion.
     */
    private abstract static class RelationshipExtractor<Y extends T, T> {

        /**
         * Returns the id list for this relation, or null when the relation is absent; each id is
         * then looked up in the map from getIncludedObjects.
         */
        abstract List<String> getRelationshipsIds(CruiserRelationships relationships);

        abstract Map<String, Y> getIncludedObjects(CruiserIncluded included);
    }

    /**
     * Pool of included objects shared with everything resolved from it; each resolution overwrites
     * the child's own included block with this reference.
     */
    private CruiserIncluded included;

    /**
     * No setter is declared here, so this is only read through getRelationships; when it is null,
     * every accessor below returns null.
     */
    private CruiserRelationships relationships;

    public CruiserIncluded getIncluded() {
        return included;
    }

    /**
     * The buildFromResponse factories and the obtainItem and obtainList helpers call this; while
     * it is null, the relationship accessors return null.
     */
    public void setIncluded(CruiserIncluded ext) {
        this.included = ext;
    }

    public CruiserRelationships getRelationships() {
        return relationships;
    }

    /* Relationships accessors */

    protected Station getRelationshipStation(int index) {
        // Looks up the index-th id of the station list in the stations map; for example, ids [s1,
        // s2] with index 1 give the station stored under s2, and index 2 gives null.
        return obtainItem(this, new RelationshipExtractor<CruiserStation, Station>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getStation();
            }

            @Override
            Map<String, CruiserStation> getIncludedObjects(CruiserIncluded included) {
                return included.getStations();
            }
        }, index);
    }

    protected Show getRelationshipShow(int index) {
        // Reads the singular show id list, while getRelationshipShows below reads the shows list;
        // both resolve against the same shows map.
        return obtainItem(this, new RelationshipExtractor<CruiserShow, Show>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getShow();
            }

            @Override
            Map<String, CruiserShow> getIncludedObjects(CruiserIncluded included) {
                return included.getShows();
            }
        }, index);

    }

    protected Show getRelationshipShows(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserShow, Show>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getShows();
            }

            @Override
            Map<String, CruiserShow> getIncludedObjects(CruiserIncluded included) {
                return included.getShows();
            }
        }, index);

    }

    protected Track getRelationshipTrack(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserTrack, Track>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getTrack();
            }

            @Override
            Map<String, CruiserTrack> getIncludedObjects(CruiserIncluded included) {
                return included.getTracks();
            }
        }, index);
    }

    protected List<Release> getRelationshipReleases() {
        // The id list comes from getReleases, which returns the relationships field named release,
        // and the whole list is resolved in id order against the releases map.
        return obtainList(this, new RelationshipExtractor<CruiserRelease, Release>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getReleases();
            }

            @Override
            Map<String, CruiserRelease> getIncludedObjects(CruiserIncluded included) {
                return included.getReleases();
            }
        });
    }

    protected Diffusion getRelationshipDiffusion(int index) {
        // Same pattern as show and shows: the diffusion and diffusions id lists are separate but
        // share the diffusions map.
        return obtainItem(this, new RelationshipExtractor<CruiserDiffusion, Diffusion>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getDiffusion();
            }

            @Override
            Map<String, CruiserDiffusion> getIncludedObjects(CruiserIncluded included) {
                return included.getDiffusions();
            }
        }, index);
    }

    protected Diffusion getRelationshipDiffusions(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserDiffusion, Diffusion>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getDiffusions();
            }

            @Override
            Map<String, CruiserDiffusion> getIncludedObjects(CruiserIncluded included) {
                return included.getDiffusions();
            }
        }, index);
    }

    protected Article getRelationshipArticle(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserArticle, Article>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getArticle();
            }

            @Override
            Map<String, CruiserArticle> getIncludedObjects(CruiserIncluded included) {
                return included.getArticles();
            }
        }, index);
    }

    protected Podcast getRelationshipPodcast(int index) {
        return obtainItem(this, new RelationshipExtractor<CruiserPodcast, Podcast>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getPodcast();
            }

            @Override
            Map<String, CruiserPodcast> getIncludedObjects(CruiserIncluded included) {
                return included.getPodcasts();
            }
        }, index);
    }

    protected List<Personality> getRelationshipProducers() {
        // Producers, authors and staffs all resolve against the one personalities map and differ
        // only in which id list they read.
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getProducers();
            }

            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }
        });
    }

    protected List<Step> getRelationshipChildrenSteps() {
        // Children steps and steps are separate id lists resolved against the same steps map.
        return obtainList(this, new RelationshipExtractor<CruiserStep, Step>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getChildrenSteps();
            }

            @Override
            Map<String, CruiserStep> getIncludedObjects(CruiserIncluded included) {
                return included.getSteps();
            }
        });
    }

    protected List<Step> getRelationshipSteps() {
        return obtainList(this, new RelationshipExtractor<CruiserStep, Step>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getSteps();
            }

            @Override
            Map<String, CruiserStep> getIncludedObjects(CruiserIncluded included) {
                return included.getSteps();
            }
        });
    }

    protected List<Manifestation> getRelationshipManifestations() {
        return obtainList(this, new RelationshipExtractor<CruiserManifestation, Manifestation>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getManifestations();
            }

            @Override
            Map<String, CruiserManifestation> getIncludedObjects(CruiserIncluded included) {
                return included.getManifestations();
            }
        });
    }

    protected List<Taxonomy> getRelationshipThemes() {
        // Themes, subthemes and tags share the taxonomies map, so an id present in two of these
        // lists yields the same included instance in both results.
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getThemes();
            }

            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }
        });
    }

    protected List<Taxonomy> getRelationshipSubthemes() {
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getSubthemes();
            }

            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }
        });
    }

    protected List<Taxonomy> getRelationshipTags() {
        return obtainList(this, new RelationshipExtractor<CruiserTaxonomy, Taxonomy>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getTags();
            }

            @Override
            Map<String, CruiserTaxonomy> getIncludedObjects(CruiserIncluded included) {
                return included.getTaxonomies();
            }
        });
    }

    protected List<Personality> getRelationshipAuthors() {
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getAuthors();
            }

            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }
        });
    }

    protected List<Personality> getRelationshipStaffs() {
        return obtainList(this, new RelationshipExtractor<CruiserPersonality, Personality>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getStaffs();
            }

            @Override
            Map<String, CruiserPersonality> getIncludedObjects(CruiserIncluded included) {
                return included.getPersonalities();
            }
        });
    }

    protected List<HighlightElement> getRelationshipHighlightElements() {
        return obtainList(this, new RelationshipExtractor<CruiserHighlightElement, HighlightElement>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getHighlightElements();
            }

            @Override
            Map<String, CruiserHighlightElement> getIncludedObjects(CruiserIncluded included) {
                return included.getHighlightElements();
            }
        });
    }

    protected List<Station> getRelationshipChildStations() {
        // Resolves the whole childStations list, whereas getRelationshipStation takes one entry of
        // the station list from the same stations map.
        return obtainList(this, new RelationshipExtractor<CruiserStation, Station>() {
            @Override
            List<String> getRelationshipsIds(CruiserRelationships relationships) {
                return relationships.getChildStations();
            }

            @Override
            Map<String, CruiserStation> getIncludedObjects(CruiserIncluded included) {
                return included.getStations();
            }
        });
    }

    /**
     * Obtain an item from relationships and included fields.
     *
     * @param item An item that contains relationships to be extracted. It can be <code>null</code>
     * @param extractor Relation extractor. Cannot be <code>null</code>
     * @param index Index in list of relationships id. This index must be 0 or more.
     * @param <Y> The specialized class
     * @param <T> The class to be returned
     * @return the object or <code>null</code>.
     */
    private static <Y extends T, T> T obtainItem(CruiserObject item,
                                                 RelationshipExtractor<Y, T> extractor, int index) {
        // A null owner yields null before any lookup.
        if (item == null) {
            return null;
        }
        // Null here covers a missing relationships block, a null or empty id list and an index
        // past the end; a negative index reaches List.get and throws IndexOutOfBoundsException.
        String relationshipId = getRelationshipIdFromIndex(item.getRelationships(), extractor, index);
        // A null id passes straight through to a null result, as does an id with no entry in the
        // included map.
        Object res = getIncludedObjectFromId(item.getIncluded(), extractor, relationshipId);
        // Hands down the owner's included block so the returned object can resolve its own
        // relations; this mutates the instance stored in the shared map.
        if (res != null && res instanceof CruiserObject) {
            ((CruiserObject) res).setIncluded(item.getIncluded());
        }
        // Unchecked cast; it holds because the map values are typed Y, a subtype of T.
        return (T) res;
    }

    /**
     * Obtain a list of items from relationships and included fields.
     *
     * @param item An item that contains relationships to be extracted. It can be <code>null</code>
     * @param extractor Relation extractor. Cannot be <code>null</code>
     * @param <Y> The specialized class
     * @param <T> The class to be returned
     * @return a list of object or <code>null</code>.
     */
    private static <Y extends T, T> List<T> obtainList(CruiserObject item,
                                                       RelationshipExtractor<Y, T> extractor) {
        // Any missing input returns null rather than an empty list, so callers see null for
        // nothing to resolve and an empty list when the ids are present but none resolve, or there
        // are no ids.
        if (item == null || item.getRelationships() == null || item.getIncluded() == null || extractor == null) {
            return null;
        }
        List<String> relationships = extractor.getRelationshipsIds(item.getRelationships());
        if (relationships == null) {
            return null;
        }
        Map<String, Y> includedMap = extractor.getIncludedObjects(item.getIncluded());
        if (includedMap == null) {
            return null;
        }
        // The result follows id order; ids missing from the map or mapped to null are skipped, and
        // a repeated id adds the same object twice. For ids [a, b, c] where only a and c are
        // included, the result holds the objects for a and c.
        List<T> res = new ArrayList<>();
        for (String id : relationships) {
            if (!includedMap.containsKey(id)) {
                continue;
            }
            T includedItem = includedMap.get(id);
            if (includedItem == null) {
                continue;
            }
            // Same propagation as obtainItem, applied to every resolved entry.
            if (includedItem instanceof CruiserObject) {
                ((CruiserObject) includedItem).setIncluded(item.getIncluded());
            }
            res.add(includedItem);
        }
        return res;
    }


    /**
     * Obtain a relationship id from indexes array.
     *
     * @param relationships The list of relationships
     * @param extractor Relation extractor. Cannot be <code>null</code>
     * @param index Index in list of relationships id. This index must be 0 or more.
     * @param <Y> The specialized class
     * @param <T> The class to be returned
     * @return a String representing the id of the relation, or <code>null</code> if any of the parameters is null or no id is found.
     */
    private static <Y extends T, T> String getRelationshipIdFromIndex(CruiserRelationships relationships,
                                                                      RelationshipExtractor<Y, T> extractor,
                                                                      int index) {
        if (relationships == null || extractor == null) {
            return null;
        }
        List<String> array = extractor.getRelationshipsIds(relationships);
        // An empty list is rejected here, though the size check below would also return null for
        // it.
        if (array == null || array.isEmpty()) {
            return null;
        }
        // Checks only the upper bound: with three ids, index 3 returns null while indexes 0 to 2
        // return an id.
        if (array.size() <= index) {
            return null;
        }
        return array.get(index);
    }

    /**
     * Obtain an object in include map using an id.
     *
     * @param included The map containing all the included objects
     * @param extractor Relation extractor. Cannot be <code>null</code>
     * @param id The id to be found in the map.
     * @param <Y> The specialized class
     * @param <T> The class to be returned
     * @return the included object, or <code>null</code> if any of the parameters is null or no object is found.
     */
    private static <Y extends T, T> T getIncludedObjectFromId(CruiserIncluded included,
                                                              RelationshipExtractor<Y, T> extractor,
                                                              String id) {
        // A null id arrives here whenever the index lookup failed, which turns that failure into a
        // null result.
        if (id == null || included == null || extractor == null) {
            return null;
        }
        Map<String, Y> map = extractor.getIncludedObjects(included);
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Checks containsKey before get; a key mapped to null still yields null, so both cases
        // look the same to callers.
        if (!map.containsKey(id)) {
            return null;
        }
        return map.get(id);
    }

}
