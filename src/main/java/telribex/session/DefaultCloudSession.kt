package telribex.session

import recorder.listener.CloudSession

/** The one session the cloud game plays through (TelriBexManager.getOrCreateInstance). */
class DefaultCloudSession : CloudSession()
