package com.garvovex.quick.edit.music.utils

/** What RotateControlView is given to report a turned tempo to; it reaches the activity through it. */
interface TempChangeListener
