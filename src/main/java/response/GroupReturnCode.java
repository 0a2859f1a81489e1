/*
 * Jackson-bound pair of a return code and a group number read from keys "rc" and "group"; Response
 * keeps one under "err" and requires its rc to be 0 in isSuccess.
 */
package response;

import camera.FormatUtil;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupReturnCode {

    @JsonProperty("rc")
    public int rc;
    @JsonProperty("group")
    public int group = 0;

    @JsonCreator
    public GroupReturnCode() {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.rc);
        stringBuilder.append(" (group: ");
        return FormatUtil.appendAndBuild(this.group, ")", stringBuilder);
    }
}
