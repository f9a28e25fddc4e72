/*
 * Hosts the detail screen for one album. It reads the album id, title and cover from the launching
 * intent, reuses or adds an AlbumDetailFragment in the container, and attaches a MyAlbumPresenter
 * to that fragment. When a cover was passed, the toolbar action opens CreateAlbumActivity in edit
 * mode with the same three extras. A successful result replaces the bar title with the returned
 * title.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

public class AlbumDetailActivity extends BaseActivity {

    private Long albumId;
    private String albumTitle;
    private String albumCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        setBackBtn();
        // A missing ALBUM_ID yields 0, which is then boxed into the Long field.
        albumId = getIntent().getLongExtra("ALBUM_ID",0);
        albumTitle = getIntent().getStringExtra("ALBUM_TITLE");
        albumCover = getIntent().getStringExtra("ALBUM_COVER");
        setBarTitle(albumTitle);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found; the presenter below is built either way.
        AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) getSupportFragmentManager().findFragmentById(R.id.album_detail_container);
        if (albumDetailFragment == null){
            albumDetailFragment = AlbumDetailFragment.newInstance(albumId);
            FragmentUtil.addFragment(getSupportFragmentManager(),albumDetailFragment,R.id.album_detail_container);
        }
        new MyAlbumPresenter(albumDetailFragment, MyDataRepository.getInstance(),this);
        // The edit action appears only when a cover URL came with the intent.
        if (!TextUtils.isEmpty(albumCover)){
            setShare(R.drawable.edit_album_icon);
        }
    }

    @Override
    public void onShareClicked() {
        super.onShareClicked();
        Intent intent = new Intent(this,CreateAlbumActivity.class);
        intent.putExtra("ALBUM_COVER",albumCover);
        intent.putExtra("ALBUM_TITLE",albumTitle);
        intent.putExtra("ALBUM_ID",albumId);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the title is read back; the cover and id held here stay as they were.
        if (requestCode == 1 && resultCode == RESULT_OK){
            LogUtils.debug("tag","title = " + data.getStringExtra("ALBUM_TITLE"));
            albumTitle = data.getStringExtra("ALBUM_TITLE");
            setBarTitle(albumTitle);
        }
    }
}
