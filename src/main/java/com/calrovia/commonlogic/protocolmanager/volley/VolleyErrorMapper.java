/*
 * Turns a Volley failure into an ErrorInfo holding a numeric code and a localized message from the
 * application resources.
 */
package com.calrovia.commonlogic.protocolmanager.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calrovia.commonlogic.R;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.foundation.error.ErrorInfo;

public class VolleyErrorMapper
{

	public static ErrorInfo mapError(VolleyError volleyErr)
	{
		// Code 3 stays when the error is null or has no network response; a null error gives code
		// 3 with a null message.
		int code = 3;
		String message = null;
		if (volleyErr != null)
		{
			if (volleyErr.networkResponse != null)
			{
				// A server status overrides the default, e.g. a 500 reply gives code 500 with the
				// server-error text.
				code = volleyErr.networkResponse.statusCode;
			}

			// Matching is by exact simple class name, so an error class with any other name falls
			// through and keeps a null message.
			String errorName = volleyErr.getClass().getSimpleName();

			if (errorName.equals(ServerError.class.getSimpleName()))
			{
				message = ApplicationHolder.getApplication().getString(R.string.server_error);
			}
			else if (errorName.equals(TimeoutError.class.getSimpleName()))
			{
				message = ApplicationHolder.getApplication().getString(R.string.net_connection_timed_out);
				// Timeouts force code 2, replacing any status code taken above.
				code = 2;
			}
			else if (errorName.equals(NoConnectionError.class.getSimpleName()))
			{
				message = ApplicationHolder.getApplication().getString(R.string.net_link_out);
			}
			else if (errorName.equals(AuthFailureError.class.getSimpleName()))
			{
				message = ApplicationHolder.getApplication().getString(R.string.auth_failure_error);
			}
			else if (errorName.equals(ParseError.class.getSimpleName()))
			{
				// Parse and network failures reuse the same connection-lost message as
				// NoConnectionError.
				message = ApplicationHolder.getApplication().getString(R.string.net_link_out);
			}
			else if (errorName.equals(NetworkError.class.getSimpleName()))
			{
				message = ApplicationHolder.getApplication().getString(R.string.net_link_out);
			}

		}
		return new ErrorInfo(code, message);
	}
}
