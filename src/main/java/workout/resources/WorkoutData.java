/*
 * Lookup tables of resource ids for the four workout groups: group n reads entry n-1 of each
 * table, and each entry names a resource array whose items run in the same action order as that
 * group's other arrays.
 */
package workout.resources;

import com.evrarel.iworkout.buttocks.R;

/**
 * The four workout groups, index i for group i+1. Each group's action videos, icons, texts and
 * energies are four arrays in the same action order. The intro array gives both title and text.
 */
public final class WorkoutData
{
    /**
     * Per-group arrays of action icons, parallel to videoArrays.
     */
    public static final int[] videoArrayIds = {
            R.array.video_icon_array1, R.array.video_icon_array2, R.array.video_icon_array3, R.array.video_icon_array4
    };

    /**
     * One icon per entry of period_array: 3, 5, 8 and 10 minutes.
     */
    public static final int[] periodIcons = {
            R.drawable.ic_three_minutes, R.drawable.ic_five_minutes, R.drawable.ic_eight_minutes, R.drawable.ic_ten_minutes
    };

    public static final int[] videoArrays = {
            R.array.video_array1, R.array.video_array2, R.array.video_array3, R.array.video_array4
    };

    public static final int[] titleArrays = {
            R.array.video_intro_array1, R.array.video_intro_array2, R.array.video_intro_array3, R.array.video_intro_array4
    };

    /**
     * The same array object as titleArrays, so a change to an entry of one shows in both.
     */
    public static final int[] descArrays = titleArrays;

    public static final int[] energyArrays = {
            R.array.action_energy1, R.array.action_energy2, R.array.action_energy3, R.array.action_energy4
    };
}
