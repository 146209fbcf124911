package com.telmetia.boomoji.BooMojiKeyBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.google.gson.Gson;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStickersSharesAChosenOneToTheEditorAndTypesKeys() throws Exception {
        // the app has made the avatar and its stickers: the list ends with "" (show the footer)
        File sticker = new File(app.getFilesDir(), "sticker1.gif");
        FileOutputStream out = new FileOutputStream(sticker);
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        out.close();
        BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 1080);
        PrefUtils.setString(app, Constant.GIFLISTKEY, new Gson().toJson(Arrays.asList(sticker.getPath(), "")));

        KeyBoardService service = Robolectric.buildService(KeyBoardService.class).create().get();
        // the system binds the input method, starts input in an editor and asks to show it
        // (attachToken itself needs a display area, which this host lacks: its two steps by hand)
        InputMethod ime = (InputMethod) service.onCreateInputMethodInterface();
        Binder token = new Binder();
        ReflectionHelpers.setField(service, "mToken", token);
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, token));
        EditText editor = new EditText(app);
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(editorInfo);
        editorInfo.packageName = "com.example.chat";
        ime.startInput(connection, editorInfo);
        ime.showSoftInput(0, null);
        View input = service.getWindow().findViewById(R.id.ll_index_keyboard).getRootView();

        // the sticker grid shows the sticker and the footer; the letters are hidden
        RecyclerView stickers = input.findViewById(R.id.recycle_sticker_keyboards);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.keyboard).getVisibility());
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 600);
        assertEquals(2, stickers.getAdapter().getItemCount());

        // a tapped sticker goes to the app being typed into
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.chat", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telmetia.boomoji.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/sticker1.gif"));

        // the letter keys write into the editor: shift makes capitals, delete removes one
        service.onKey('h', null);
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        service.onKey('i', null);
        service.onKey('j', null);
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("hI", editor.getText().toString());

        // back from the letters to the stickers, the footer that leads to the app is still there
        service.onKey(-4000, null);
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 600);
        assertEquals(2, stickers.getAdapter().getItemCount());
        assertNotNull(stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_startApp));
    }
}
