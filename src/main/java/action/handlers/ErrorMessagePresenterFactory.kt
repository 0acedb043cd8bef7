/*
 * Resolves the three collaborators one after another, so a missing earlier binding stops
 * resolution before the later ones are looked up. Each call returns a new ErrorMessagePresenter,
 * and call parameters are never consulted.
 */
package action.handlers

import app.builder.DslFactory
import app.dates.MessagePusher
import strings.Strings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an ErrorMessagePresenter; it needs MessagePusher, Strings and DslFactory to be bound in
 * the scope.
 */
public class ErrorMessagePresenterFactory : Function2<Scope, ParametersHolder, ErrorMessagePresenter> {
  public override fun invoke(factory: Scope, params: ParametersHolder): ErrorMessagePresenter {
    val messagePusher = factory.get<app.dates.MessagePusher>()
    val strings = factory.get<Strings>()
    val dslFactory = factory.get<app.builder.DslFactory>()
    // The arguments are passed in constructor order: pusher, strings, then the DSL factory.
    return ErrorMessagePresenter(messagePusher, strings, dslFactory)
  }
}
