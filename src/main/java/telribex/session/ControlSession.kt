package telribex.session

import recorder.listener.CloudSession

/** A cloud phone's own session, one per phone id (TelriBexManager.getOrCreateSession). */
class ControlSession : CloudSession()
