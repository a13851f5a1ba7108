/*
 * Searches, by name, the family members not yet in a team and lets the user tick them, starting
 * from the selection passed in EXTRA_TEAM_SELECT_MEMBERS. A search starts from the keyboard's
 * search or Enter key or from the search button. onSearchResult drops the current user, ticks rows
 * already in selectedMembers and replaces the list. Ticking updates selectedMembers and the rows
 * together. Confirming returns every row of the latest result, ticked or not, so the caller can
 * apply each row's flag.
 */
package com.pelmebex.parknine.team.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.databinding.ChatBarBinding;
import com.pelmebex.parknine.viewmodel.FamilyViewModel;
import com.pelmebex.parknine.team.adapter.AddTeamMemberAdapter;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;
import com.pelmebex.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityLayout(R.layout.activity_add_team_member_search_list)
public class AddMemberSearchActivity extends BaseBindingActivity<ChatBarBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {
    private AddTeamMemberAdapter adapter;
    private FamilyViewModel memberModel;
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();
    private String teamId;
    /**
     * Shows the send view only while the input has text; 8 is View.GONE and 0 is View.VISIBLE.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                ((ChatBarBinding) AddMemberSearchActivity.this.mBinding).sendView.setVisibility(8);
            } else {
                ((ChatBarBinding) AddMemberSearchActivity.this.mBinding).sendView.setVisibility(0);
            }
        }
    };

    /**
     * Compares uids, so result objects that are copies of selected members still match.
     */
    private boolean isMemberSelected(FamilyMemberInfo memberInfo) {
        Iterator<FamilyMemberInfo> it = this.selectedMembers.iterator();
        while (it.hasNext()) {
            if (it.next().getUid() == memberInfo.getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The input is set to IME action 3, EditorInfo.IME_ACTION_SEARCH, and key code 66 is
     * KeyEvent.KEYCODE_ENTER. Any other action is left unconsumed. Empty input also returns false,
     * so the keyboard stays up and only the toast appears.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        if (!searchMembers(v.getText().toString())) {
            return false;
        }
        hideIME();
        return true;
    }

    private void onSearchResult(RespFamilymember respFamilyMembers, Throwable throwable) throws Exception {
        // An error is only logged, and the list keeps whatever it showed before.
        if (throwable != null) {
            throwable.printStackTrace();
        } else {
            List<FamilyMemberInfo> members = respFamilyMembers.getMembers();
            if (CollectionUtils.isEmpty(members)) {
                showNoData();
            } else {
                Iterator<FamilyMemberInfo> it = members.iterator();
                while (it.hasNext()) {
                    FamilyMemberInfo member = it.next();
                    if (member.getUid() == AuthModel.get().getCurrentUid()) {
                        it.remove();
                    }
                    if (isMemberSelected(member)) {
                        member.setSelect(true);
                    }
                }
                hideStatus();
                // Each search replaces the previous results instead of appending to them.
                this.adapter.setNewData(members);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true when the input is empty and no search was started.
     */
    private boolean searchMembers(String userName) {
        if (TextUtils.isEmpty(userName)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "请输入搜索内容!", 0).show();
            return true;
        }
        // The keyword is read from inputText again; both callers pass that same text as userName.
        // Each search is a single request with page argument 0 and no load-more.
        this.memberModel.getNotInTeamMembers(this.teamId, ((ChatBarBinding) this.mBinding).inputText.getText().toString(), 0).compose(bindToLifecycle()).subscribe((respFamilyMembers, throwable) -> onSearchResult(respFamilyMembers, throwable));
        return false;
    }

    public static void start(Activity activity, String teamId, ArrayList<FamilyMemberInfo> selectedMembers) {
        Intent intent = new Intent(activity, AddMemberSearchActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        intent.putExtra("EXTRA_TEAM_SELECT_MEMBERS", selectedMembers);
        // Uses request code 100, matching the check in AddMemberActivity.onActivityResult.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onMemberSelected(FamilyMemberInfo member) {
        // Ignores a uid that is already selected. Otherwise it stores the member and ticks the
        // first row with the same uid.
        if (!isMemberSelected(member)) {
            ArrayList arrayList = this.selectedMembers;
            if (arrayList != null) {
                arrayList.add(member);
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    if (((FamilyMemberInfo) this.adapter.getData().get(i)).getUid() == member.getUid()) {
                        ((FamilyMemberInfo) this.adapter.getData().get(i)).setSelect(true);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            this.teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            // The caller's selection replaces the empty default, so earlier ticks show in the
            // results.
            ArrayList<FamilyMemberInfo> familyMemberInfos = (ArrayList) getIntent().getSerializableExtra("EXTRA_TEAM_SELECT_MEMBERS");
            if (familyMemberInfos != null) {
                this.selectedMembers = familyMemberInfos;
            }
        }
        this.memberModel = new FamilyViewModel();
        this.adapter = new AddTeamMemberAdapter(this);
        ((ChatBarBinding) this.mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((ChatBarBinding) this.mBinding).recyclerView.setAdapter(this.adapter);
        ((ChatBarBinding) this.mBinding).inputText.addTextChangedListener(this.searchTextWatcher);
        ((ChatBarBinding) this.mBinding).inputText.setImeOptions(3);
        ((ChatBarBinding) this.mBinding).inputText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        ((ChatBarBinding) this.mBinding).sendView.setVisibility(8);
        this.adapter.setSelectListener(this);
        this.mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // Copies the current rows into a new list, unticked ones included, so the caller
                // also removes members unticked here. Only the rows of the latest search are
                // returned.
                intent.putExtra("EXTRA_SEARCH_MEMBER", new ArrayList(this.adapter.getData()));
                setResult(-1, intent);
                finish();
                return;
            case R.id.iv_clear_text:
                ((ChatBarBinding) this.mBinding).inputText.setText("");
                return;
            // Leaves without setting a result, so the caller's resultCode check fails and its
            // selection stays as it was.
            case R.id.m_return:
                finish();
                return;
            case R.id.tv_search:
                // searchMembers returns false once a request is sent, and only then is the
                // keyboard hidden.
                if (!searchMembers(((ChatBarBinding) this.mBinding).inputText.getText().toString())) {
                    hideIME();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Removes the first selected entry with the member's uid, and unticks its row only if an entry
     * was removed.
     */
    @Override
    public void onMemberDeselected(FamilyMemberInfo member) {
        boolean removed = false;
        ArrayList arrayList = this.selectedMembers;
        if (arrayList != null) {
            int i = 0;
            while (i < arrayList.size()) {
                if (((FamilyMemberInfo) arrayList.get(i)).getUid() == member.getUid()) {
                    arrayList.remove(i);
                    removed = true;
                    break;
                }
                i++;
            }
        }
        if (removed) {
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                if (((FamilyMemberInfo) this.adapter.getData().get(i)).getUid() == member.getUid()) {
                    ((FamilyMemberInfo) this.adapter.getData().get(i)).setSelect(false);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
