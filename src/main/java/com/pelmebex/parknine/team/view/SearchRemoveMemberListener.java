/*
 * Confirm-dialog callback that, when the user confirms, passes the chosen member back to the
 * search screen's onRemoveRequested, which starts the kick-out request for that member.
 */
package com.pelmebex.parknine.team.view;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;

public final class SearchRemoveMemberListener
  implements ConfirmDialog.ConfirmListener
{
  public final TeamMemberSearchListActivity activity;
  public final TeamMemberInfo member;

  public SearchRemoveMemberListener(TeamMemberSearchListActivity activity, TeamMemberInfo member)
  {
    this.activity = activity;
    this.member = member;
  }

  @Override
  public final void onConfirm()
  {
    this.activity.onRemoveRequested(this.member);
  }
}
