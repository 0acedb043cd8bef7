package app.errors;

/**
 * Базовый класс для исключений приложения.
 */
public abstract class AppException extends RuntimeException {

	/**
	 * Конструктор исключения с возможностью указания {@link #getMessage человекочитаемого описания
	 * возникшей ситуации}.
	 *
	 * @param message текст сообщения, описывающий ошибку.
	 */
	public AppException(String message) {
		// The message is stored as given. A null message is accepted and getMessage then returns
		// null.
		super(message);
	}

	/**
	 * Конструктор исключения с возможностью указания {@link #getMessage человекочитаемого описания
	 * возникшей ситуации} и учитывание {@link Throwable исключения} породившей эту ошибку.
	 *
	 * @param message описание ошибки.
	 * @param cause   причина ошибки.
	 */
	public AppException(String message, Throwable cause) {
		// The message and cause are handed to RuntimeException, so callers need not declare or
		// catch this exception.
		super(message, cause);
	}
}
