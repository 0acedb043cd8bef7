package onboarding2

/**
 * The onboarding layout, embedded like the app's other local pages (app.json): a welcome, the
 * notification permission request when notifications are not enabled yet (isRum false), and a
 * button on to the next step of the start funnel.
 */
internal fun onboardingJson(isRum: Boolean): String = """
{"type": "default", "id": "onboarding", "title": "Bienvenue",
 "highlights": [{"format": "list", "size": "m", "items": [
   {"type": "text", "widget": {"style": "titleLarge", "label": "Bienvenue"}},
   {"type": "text", "widget": {"style": "paragraphTextLarge", "label": "Écoutez vos radios en direct, vos émissions et vos podcasts, et retrouvez-les dans votre bibliothèque."}},
   ${if (isRum) "" else """{"type": "button", "widget": {"type": "notificationPermissionRequestText", "id": "onboarding-notifications", "style": "filled", "size": "xl", "width": "fill",
     "text": "Activer les notifications", "action": {"type": "requestNotificationPermission"}}},"""}
   {"type": "button", "widget": {"type": "text", "style": "filled", "size": "xl", "width": "fill", "text": "Continuer",
     "action": {"type": "openNextFunnel"}}}
 ]}]}
"""
