package com.fenrorex.conference.ui.activity

import android.app.Activity

/** The call screen of the conference module, as CheckOccupyModel names it. */
class CallerActivity : Activity()
