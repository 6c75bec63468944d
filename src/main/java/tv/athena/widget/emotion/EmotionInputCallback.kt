/*
 * Nests the contract that emotion page views implement, so a host can bind input, colors and
 * paging.
 */
package tv.athena.widget.emotion

import android.widget.EditText

interface EmotionInputCallback {
	
	interface EmotionViewCallback {
		fun setEditText(ev: EditText)
		
		fun setIndicatorColor(fillColor: Int, pageColor: Int)
		
		fun onLeavePage()
		
		fun setCurrentItem(item: Int)
	}
}
