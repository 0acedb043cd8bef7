package app.errors;

/**
 * Исключение приложения только с текстовым сообщением.
 */
public final class SimpleAppException extends AppException {

	/**
	 * Конструктор.
	 *
	 * @param message текст сообщения
	 */
	public SimpleAppException(String message) {
		// There is no cause constructor here, so any cause must be attached through initCause.
		super(message);
	}
}
