/*
 * Holds one puzzle's row: name, description, star requirement, difficulty, icon and a deleted
 * flag. fromCursor copies these from a cursor's current row by column name, and the Gson names
 * match those columns.
 */
package evnefen.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Puzzle implements Serializable {
    @SerializedName("ID")
    private int id = 0;

    @SerializedName("Name")
    private String name = "";

    @SerializedName("Description")
    private String description = "";

    @SerializedName("RequirementsStar")
    private int requirementsStar = 0;

    @SerializedName("DifficultLevel")
    private int difficultLevel = 0;

    @SerializedName("Icon")
    private String icon = "";

    @SerializedName("IsDelete")
    private Boolean isDeleted = false;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final int getRequirementsStar() {
        return requirementsStar;
    }

    public final int getDifficultLevel() {
        return difficultLevel;
    }

    public final String getIcon() {
        return icon;
    }

    public final Boolean getIsDeleted() {
        return isDeleted;
    }

    public final void setIsDeleted(Boolean value) {
        isDeleted = value;
    }

    /**
     * The caller must have moved the cursor onto a row. All reads share one try, so the first
     * failure stops the rest. Fields read before it keep their values, the rest keep their
     * defaults, and the partly filled puzzle is still returned.
     */
    public static Puzzle fromCursor(final Cursor cursor) {
        final Puzzle puzzle = new Puzzle();

        try {
            puzzle.id = cursor.getInt(cursor.getColumnIndex("ID"));
            puzzle.name = cursor.getString(cursor.getColumnIndex("Name"));
            puzzle.description = cursor.getString(cursor.getColumnIndex("Description"));
            puzzle.requirementsStar = cursor.getInt(cursor.getColumnIndex("RequirementsStar"));
            puzzle.difficultLevel = cursor.getInt(cursor.getColumnIndex("DifficultLevel"));
            puzzle.icon = cursor.getString(cursor.getColumnIndex("Icon"));
            // The column is read as text and only "1" gives true, while "0" gives false. A null
            // value throws inside the try and leaves false.
            puzzle.isDeleted = cursor.getString(cursor.getColumnIndex("IsDelete")).equals("1");
        } catch (Exception ex) {
        }

        return puzzle;
    }
}
