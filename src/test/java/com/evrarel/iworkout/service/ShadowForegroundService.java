/*
 * Shadow for android.app.Service that passes startForeground on to Robolectric's ShadowService
 * only when the id is not zero and drops id 0, whatever the notification is.
 */
package com.evrarel.iworkout.service;

import android.app.Notification;
import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/**
 * Android takes startForeground(0, null) as nothing, where Robolectric's ShadowService throws; the
 * services call it so, so tests run them with this shadow (@Config(shadows = ...)).
 */
@Implements(Service.class)
public class ShadowForegroundService extends ShadowService {
	@Implementation
	@Override
	protected void startForeground(int id, Notification notification) throws Exception {
		// Any other id, negative ones included, still reaches ShadowService and its checks.
		if (id != 0) {
			super.startForeground(id, notification);
		}
	}
}
