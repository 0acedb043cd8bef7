/*
 * Gives Koin the account event processor as a Function2 over scope and parameters, the shape of a
 * Koin definition, so an instance can be registered as is. invoke forwards to create, which
 * resolves the account use cases, the user id provider, the tracker, the message pusher, the model
 * factory and the strings, then passes them to the processor by parameter name.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics.tracking.AnalyticsHitReporter
import app.account2.AccountEventProcessor
import app.builder.DslFactory
import app.dates.MessagePusher
import app.usecase.ChangeEmailUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.ForgotPasswordUseCase
import app.usecase.HashedUserIdProvider
import app.usecase.LogInUseCase
import app.usecase.LogOutUseCase
import app.usecase.SignUpUseCase
import strings.Strings

/**
 * Builds an AccountEventProcessor from account use cases, analytics, messaging and string
 * resources.
 */
internal class AccountEventProcessorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Eleven dependencies resolved from the scope; any missing one throws before construction.
     */
    fun create(factory: Scope, params: ParametersHolder): Any {
        // The gets run top to bottom, so their order decides only which missing binding throws
        // first; the processor is built only once all eleven resolve.
        val changeEmail = factory.get<ChangeEmailUseCase>()
        val changePassword = factory.get<ChangePasswordUseCase>()
        val forgotPassword = factory.get<ForgotPasswordUseCase>()
        val logIn = factory.get<LogInUseCase>()
        val logOut = factory.get<LogOutUseCase>()
        val signUpUseCase = factory.get<SignUpUseCase>()
        // HashedUserIdProvider goes to the getHashedUserUuidUseCase parameter and the reporter to
        // tracker, so names here and in the constructor differ.
        val hashedUserIdProvider = factory.get<HashedUserIdProvider>()
        val analyticsHitReporter = factory.get<AnalyticsHitReporter>()
        val messagePusher = factory.get<MessagePusher>()
        val dslFactory = factory.get<DslFactory>()
        val descriptions = factory.get<Strings>()
        // Named arguments keep the constructor mapping explicit; the SignUpUseCase goes to signUp
        // and the DslFactory to modelsFactory.
        return AccountEventProcessor(
            changeEmailUseCase = changeEmail,
            changePassword = changePassword,
            forgottenPassword = forgotPassword,
            logIn = logIn,
            logOut = logOut,
            signUp = signUpUseCase,
            getHashedUserUuidUseCase = hashedUserIdProvider,
            tracker = analyticsHitReporter,
            messagePusher = messagePusher,
            modelsFactory = dslFactory,
            strings = descriptions,
        )
    }

    /**
     * invoke is what Koin calls with the resolving scope; calling create directly gives the same
     * result.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
