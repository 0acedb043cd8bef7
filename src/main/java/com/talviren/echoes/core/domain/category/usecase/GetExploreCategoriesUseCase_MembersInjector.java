/*
 * Fills the categoryDomain field of an existing GetExploreCategoriesUseCase. It uses the stored
 * provider through injectMembers, or a given value through the static injectCategoryDomain, which
 * the factory also calls.
 */
package com.talviren.echoes.core.domain.category.usecase;

import com.talviren.echoes.core.domain.category.CategoryDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExploreCategoriesUseCase_MembersInjector implements MembersInjector<GetExploreCategoriesUseCase> {
  private final Provider<CategoryDomain> categoryDomainProvider;

  public GetExploreCategoriesUseCase_MembersInjector(
      Provider<CategoryDomain> categoryDomainProvider) {
    this.categoryDomainProvider = categoryDomainProvider;
  }

  public static MembersInjector<GetExploreCategoriesUseCase> create(
      Provider<CategoryDomain> categoryDomainProvider) {
    return new GetExploreCategoriesUseCase_MembersInjector(categoryDomainProvider);
  }

  @Override
  public void injectMembers(GetExploreCategoriesUseCase instance) {
    injectCategoryDomain(instance, categoryDomainProvider.get());
  }

  public static void injectCategoryDomain(GetExploreCategoriesUseCase instance,
      CategoryDomain categoryDomain) {
    // Plain field assignment, so categoryDomain must stay non-private and visible from this
    // package.
    instance.categoryDomain = categoryDomain;
  }
}
