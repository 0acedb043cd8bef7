/*
 * Dagger factory: get and newInstance each build a new ConceptResponseExtractor, while create
 * hands back one shared factory instance, created lazily by the nested holder class.
 */
package com.talviren.data.access.webservice.mapi.model.response;

import dagger.internal.Factory;

public final class ConceptResponseExtractor_Factory implements Factory {
  @Override
  public ConceptResponseExtractor get() {
    return newInstance();
  }

  public static ConceptResponseExtractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConceptResponseExtractor newInstance() {
    return new ConceptResponseExtractor();
  }

  private static final class InstanceHolder {
    private static final ConceptResponseExtractor_Factory INSTANCE = new ConceptResponseExtractor_Factory();
  }
}
