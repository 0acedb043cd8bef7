/*
 * Dagger-style factory for CategoryDatastore, which has no dependencies. create always returns the
 * one shared factory instance, while get, provideInstance and newCategoryDatastore each construct
 * a new datastore.
 */
package com.talviren.echoes.core.data.echoes.category;

import dagger.internal.Factory;

public final class CategoryDatastore_Factory implements Factory<CategoryDatastore> {
  private static final CategoryDatastore_Factory INSTANCE = new CategoryDatastore_Factory();

  @Override
  public CategoryDatastore get() {
    return provideInstance();
  }

  public static CategoryDatastore provideInstance() {
    return new CategoryDatastore();
  }

  public static CategoryDatastore_Factory create() {
    return INSTANCE;
  }

  public static CategoryDatastore newCategoryDatastore() {
    return new CategoryDatastore();
  }
}
