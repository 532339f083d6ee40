package ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.b.j0;
import b.b.k0;
import b.u.e0;
import b.u.u;

import com.lanrero.com.afmdriver.R;

public class NotificationsFragment extends Fragment {

    private NotificationsViewModel viewModel;

    @Override
    public View S0(@j0 LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        // Scoped to this fragment, so the model survives configuration changes but not the
        // fragment's removal.
        viewModel =
                e0.a(this).a(NotificationsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        final TextView textView = root.findViewById(R.id.text_notifications);
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so
        // textView, captured from this inflation, is never written after teardown.
        viewModel.getText().j(n0(), new u<String>() {
            @Override
            public void a(@k0 String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
