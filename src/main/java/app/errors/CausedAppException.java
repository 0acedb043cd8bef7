package app.errors;

/**
 * Исключение приложения, которое может хранить {@link Throwable причину}.
 */
public final class CausedAppException extends AppException {

	/**
	 * Конструктор без {@link Throwable причин возникшая исключительная ситуация}.
	 *
	 * @param message текстовое описание
	 */
	public CausedAppException(String message) {
		// Keeps the cause slot empty, so getCause returns null unless initCause is called later on
		// this instance.
		super(message);
	}

	/**
	 * Конструктор с {@link Throwable причинами возникшей исключительной ситуации}.
	 *
	 * @param message описание
	 * @param cause   исключительная ситуация, вызвавшая это исключение
	 */
	public CausedAppException(String message, Throwable cause) {
		// The cause is passed to the superclass unchanged, so the stack trace prints it as "Caused
		// by".
		super(message, cause);
	}
}
