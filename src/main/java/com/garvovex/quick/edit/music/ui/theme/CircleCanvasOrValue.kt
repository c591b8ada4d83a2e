package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Mode 0 draws a filled circle in the packed color value; any other mode returns that value
class CircleCanvasOrValue(private val	value:Long, private val	mode:Int):Callbacks.ValueCallback
{
    override	fun	invoke
                (
                argument: Any?,
            ):Any{
       when(mode){
       0->{
           with(argument as DrawScope)
           {
               // The Long holds packed color bits. The radius is half the shorter side, so the
               // circle fits the canvas.
               drawCircle(color = Color(value.toULong()),radius = size.minDimension/2f)
           }
       }
           else->{
           return	value
           }
       }
        return	Unit
    }
}
